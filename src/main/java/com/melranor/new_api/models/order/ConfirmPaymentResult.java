/*
 * Result of a confirm request: a status string plus the message Gson reads from user_message.
 */
package com.melranor.new_api.models.order;

import com.google.gson.annotations.SerializedName;
import com.melranor.new_api.models.ResponseBase;

/**
 * результат запроса "confirm"
 */

public class ConfirmPaymentResult extends ResponseBase {

    public String status;

    @SerializedName("user_message")
    public String userMessage;
}
