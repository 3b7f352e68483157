/*
 * Holds one accepted order as final values and serves them through IOrder; the date is kept as a
 * boxed Long so that it can be absent, and it is wrapped in an Optional only when read.
 */
package com.melranor.client.models;

import com.annimon.stream.Optional;
import com.melranor.new_api.models.order.IOrder;

import java.util.HashMap;
import java.util.Map;

/**
 * An order the server has accepted, as checkout hands it back to the cart.
 */
public class SuccessOrderData implements IOrder {

    private final String id;
    private final String status;
    private final float cost;
    private final int count;
    /**
     * Unix time in seconds; null when not known.
     */
    private final Long date;
    private final HashMap<String, String> userData;

    public SuccessOrderData(String id, String status, float cost, int count, Long date,
                            Map<String, String> userData) {
        this.id = id;
        this.status = status;
        this.cost = cost;
        this.count = count;
        this.date = date;
        // Copies the caller's map, so later changes to that map do not reach this order; a null
        // map throws NullPointerException here.
        this.userData = new HashMap<>(userData);
    }

    @Override
    public Optional<Long> getDate() {
        // An empty Optional when the constructor got a null date.
        return Optional.ofNullable(date);
    }

    @Override
    public String getStatus() {
        return status;
    }

    @Override
    public float getCost() {
        return cost;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public Map<String, String> getUserData() {
        return userData;
    }
}
