/*
 * One order from the cabinet service: its identifier, status text, total cost, delivery type and
 * the counted shop items. Gson fills it from the annotated keys.
 */
package com.melranor.cabinet_api.models.response;

import com.google.gson.annotations.SerializedName;
import com.melranor.client.models.ShopItemCounted;

import java.util.List;

public class Order extends CabinetResponseData {

    @SerializedName("id")
    private String id;
    @SerializedName("status")
    private String status;
    @SerializedName("total")
    private double totalCost;
    @SerializedName("deliveryType")
    private String deliveryType;
    @SerializedName("items")
    private List<ShopItemCounted> items;

    /**
     * totalCost arrives as an int and is widened to double, so an order built here has no
     * fractional total, unlike one Gson reads from the total key.
     */
    public Order(String id, String status, int totalCost, String deliveryType, List<ShopItemCounted> items) {
        this.id = id;
        this.status = status;
        this.totalCost = totalCost;
        this.deliveryType = deliveryType;
        this.items = items;
    }

    public String getId() {
        return id;
    }

    public String getStatus() {
        return status;
    }

    public double getTotalCost() {
        return totalCost;
    }

    public String getDeliveryType() {
        return deliveryType;
    }

    public List<ShopItemCounted> getItems() {
        return items;
    }
}
