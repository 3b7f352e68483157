/*
 * Base for cabinet payloads: an error message that, when present, marks the payload as failed.
 */
package com.melranor.cabinet_api.models.response;

import com.google.gson.annotations.SerializedName;

public class CabinetResponseData {

    @SerializedName("errorMessage")
    private String error;

    public boolean hasError() {
        return error != null;
    }

    public String getError(){
        return error;
    }
}
