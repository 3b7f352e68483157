package com.melranor.cabinet_api.models.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The user's orders as the cabinet API lists them under "items".
 */
public class OrdersResponse extends CabinetResponseData {

    @SerializedName("items")
    private List<Order> items;

    /**
     * Null when the reply has no "items" key, since Gson leaves an absent field unset.
     */
    public List<Order> getItems() {
        return items;
    }
}
