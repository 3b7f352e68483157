package com.melranor.new_api.methodParameters;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

/**
 * The answers to a feedback form: field id -> answer.
 */
public class ConfirmFormParam {

    /**
     * Sent as {"fields": {id: answer}}; Gson writes each answer according to the type it holds.
     */
    @SerializedName("fields")
    public Map<String, Object> fields;

    public ConfirmFormParam(Map<String, Object> fields) {
        this.fields = fields;
    }
}
