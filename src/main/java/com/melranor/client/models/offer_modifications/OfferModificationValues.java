/*
 * Gson fills the private fields from the JSON fields value, enabled and item, and the class
 * exposes them read-only.
 */
package com.melranor.client.models.offer_modifications;

import com.google.gson.annotations.SerializedName;
import com.melranor.new_api.models.ShopItemSerializable;

import java.io.Serializable;

/**
 * One value of a modification and the offer that has it.
 */
public class OfferModificationValues implements Serializable {

    @SerializedName("value")
    private String value;

    @SerializedName("enabled")
    private boolean enabled;

    /**
     * The offer this value leads to; Gson leaves it null when the JSON has no item.
     */
    @SerializedName("item")
    private ShopItemSerializable item;

    public String getValue() {
        return value;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public ShopItemSerializable getItem() {
        return item;
    }
}
