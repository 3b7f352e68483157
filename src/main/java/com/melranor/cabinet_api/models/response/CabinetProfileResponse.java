/*
 * Profile payload that Gson reads from the cabinet service. Name, email and phone are returned
 * directly, while the icon is reached through a nested status object.
 */
package com.melranor.cabinet_api.models.response;

import android.support.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CabinetProfileResponse extends CabinetResponseData implements Serializable {

    @SerializedName("name")
    private String name;

    @SerializedName("email")
    private String email;

    @SerializedName("phone")
    private String phone;

    @SerializedName("city_title")
    private String city_title;

    @SerializedName("greatings")
    private String greatings;

    private Status status;

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }

    @Nullable
    public String getIcon() {
        // Returns null when the response had no status object, and also when the status carried no
        // icon.
        return status == null ? null : status.icon;
    }

    public class Status implements Serializable {

        @Nullable
        String icon;
    }
}
