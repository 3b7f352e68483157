/*
 * Pairs an order with a region as the parameter object for listing delivery methods.
 */
package com.melranor.new_api.methodParameters;

import com.melranor.new_api.models.Region;

public class DeliveryMethodsListParam {
    public Order order;
    public Region region;

    public DeliveryMethodsListParam(Order order, Region region) {
        this.order = order;
        this.region = region;
    }
}
