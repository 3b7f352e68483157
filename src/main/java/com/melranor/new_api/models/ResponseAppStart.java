/*
 * Reads the JSON "response" value into appStart; it is null when absent.
 */
package com.melranor.new_api.models;

import com.google.gson.annotations.SerializedName;

public class ResponseAppStart {

    @SerializedName("response")
    private Boolean appStart;

    public Boolean getAppStart() {
        return appStart;
    }
}
