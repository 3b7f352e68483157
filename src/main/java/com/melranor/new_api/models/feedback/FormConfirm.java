/*
 * Confirmation response; Gson maps its user_message key into userMessage.
 */
package com.melranor.new_api.models.feedback;

import com.google.gson.annotations.SerializedName;
import com.melranor.new_api.models.ResponseBase;

public class FormConfirm extends ResponseBase {
    @SerializedName("user_message")
    public String userMessage;
}
