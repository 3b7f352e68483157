package com.melranor.new_api.models.order;

import com.google.gson.annotations.SerializedName;
import com.melranor.new_api.models.ShopPoint;

import java.io.Serializable;
import java.util.List;

/**
 * A way to get an order (courier, pick-up): what it costs, how it may be paid, what the user
 * must fill in for it and, for pick-up, the points to choose from.
 */
public class DeliveryMethod implements Serializable {

    @SerializedName("id")
    public String id;

    @SerializedName("title")
    public String title;

    /**
     * 0 when the server leaves the key out.
     */
    @SerializedName("cost")
    public double cost;

    @SerializedName("payments")
    public OrderPayment[] payments;

    @SerializedName("fields")
    public Field[] fields;

    /**
     * Null, not empty, when the method has no points, for example a courier.
     */
    @SerializedName("points")
    public List<ShopPoint> points;
}
