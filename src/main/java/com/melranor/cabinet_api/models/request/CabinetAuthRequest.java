/*
 * Carries the login credentials and client details sent to authenticate with the cabinet service,
 * which Gson writes under the annotated keys.
 */
package com.melranor.cabinet_api.models.request;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CabinetAuthRequest implements Serializable {

    @SerializedName("appId")
    public String appId;
    @SerializedName("locale")
    public String locale;
    @SerializedName("platform")
    public String platform;
    @SerializedName("login")
    public String login;
    @SerializedName("password")
    public String password;

    /**
     * Login and password come first here, unlike the field order, and appId, platform and locale
     * are all Strings, so swapping them still compiles.
     */
    public CabinetAuthRequest(String login, String password, String appId, String platform, String locale) {
        this.appId = appId;
        this.locale = locale;
        this.platform = platform;
        this.login = login;
        this.password = password;
    }
}
