/*
 * Payload listing the sign-up fields in the order of the JSON array. The list is returned as
 * stored, not copied.
 */
package com.melranor.cabinet_api.models.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SignUpFieldsResponse extends CabinetResponseData implements Serializable {

    @SerializedName("fields")
    private List<SignUpField> fields;

    public SignUpFieldsResponse(List<SignUpField> fields) {
        this.fields = fields;
    }

    public List<SignUpField> getFields() {
        return fields;
    }
}
