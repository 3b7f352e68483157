/*
 * Response model holding a nullable Boolean, which stays null when the reply omits it.
 */
package com.melranor.new_api.models;

public class BooleanResponse {

    public Boolean response;

    public Boolean getResponse() {
        return response;
    }

    public void setResponse(Boolean response) {
        this.response = response;
    }
}
