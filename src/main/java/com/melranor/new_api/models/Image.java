package com.melranor.new_api.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * An image in two sizes: sd for lists, hd for full screen.
 */
public class Image implements Serializable {

    /**
     * Either URL is null when the answer leaves that size out.
     */
    @SerializedName("sd")
    private String sd;

    @SerializedName("hd")
    private String hd;

    public String getSd() {
        return sd;
    }

    public String getHd() {
        return hd;
    }
}
