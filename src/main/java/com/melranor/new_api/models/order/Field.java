package com.melranor.new_api.models.order;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A field the user fills in at checkout; type is "text", "phone" or "email".
 */
public class Field implements Serializable {

    @SerializedName("id")
    public String id;

    @SerializedName("title")
    public String title;

    /**
     * Held as a plain string, so any other type passes through unchanged.
     */
    @SerializedName("type")
    public String type;

    /**
     * False when the key is missing.
     */
    @SerializedName("required")
    public boolean required;
}
