/*
 * Describes one input field of the sign-up form: an id, the kind of input, a display title and
 * whether it must be filled.
 */
package com.melranor.cabinet_api.models.response;

import com.google.gson.annotations.SerializedName;

public class SignUpField extends CabinetResponseData {

    @SerializedName("id")
    private String id;
    @SerializedName("type")
    private RegFieldType type;
    @SerializedName("title")
    private String title;
    @SerializedName("required")
    private boolean required;

    public SignUpField(String id, RegFieldType type, String title, boolean required) {
        this.id = id;
        this.type = type;
        this.title = title;
        this.required = required;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public RegFieldType getType() {
        return type;
    }

    public boolean isRequired() {
        return required;
    }

    /**
     * Gson maps the lowercase type strings to these constants. A string not listed here leaves the
     * type null.
     */
    public enum RegFieldType {
        @SerializedName("text") TEXT,
        @SerializedName("email") EMAIL,
        @SerializedName("phone") PHONE,
        @SerializedName("password") PASSWORD
    }
}
