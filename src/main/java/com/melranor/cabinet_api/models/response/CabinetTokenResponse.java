/*
 * Payload carrying the access token from the cabinet service, plus the inherited error message.
 */
package com.melranor.cabinet_api.models.response;

import com.google.gson.annotations.SerializedName;

public class CabinetTokenResponse extends CabinetResponseData {

    @SerializedName("accessToken")
    private String accessToken;

    public String getAccessToken() {
        return accessToken;
    }
}
