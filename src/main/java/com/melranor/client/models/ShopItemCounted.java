package com.melranor.client.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * An ordered item as the cabinet lists it: its id, the price paid and how many.
 */
public class ShopItemCounted implements Serializable {

    /**
     * Gson reads these keys. A missing "count" leaves itemsCount at 0, and a missing price leaves
     * 0.0.
     */
    @SerializedName("id")
    public String id;

    @SerializedName("price")
    public double price;

    @SerializedName("count")
    public int itemsCount;
}
