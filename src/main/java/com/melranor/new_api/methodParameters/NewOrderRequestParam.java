/*
 * Request body for creating an order, pairing the chosen region with the current order.
 */
package com.melranor.new_api.methodParameters;

import com.google.gson.annotations.SerializedName;
import com.melranor.new_api.models.Region;

public class NewOrderRequestParam {

    /**
     * The serialized names differ from the field names, so the JSON keys are "region" and "order".
     */
    @SerializedName("region")
    private Region chosenRegion;
    @SerializedName("order")
    private Order currentOrder;

    public NewOrderRequestParam(Region chosenRegion, Order currentOrder) {
        this.chosenRegion = chosenRegion;
        this.currentOrder = currentOrder;
    }
}
