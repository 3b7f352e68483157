/*
 * Response listing delivery methods together with static fields; Gson fills both arrays from the
 * methods and staticFields keys.
 */
package com.melranor.new_api.models.order;

import com.google.gson.annotations.SerializedName;
import com.melranor.new_api.models.ResponseBase;

import java.io.Serializable;

public class DeliveryMethods extends ResponseBase implements Serializable {
    @SerializedName("methods")
    public DeliveryMethod[] methods;
    @SerializedName("staticFields")
    public Field[] staticFields;
}
