package com.melranor.new_api.models;

import com.google.gson.annotations.SerializedName;
import com.melranor.client.models.offer_modifications.OfferModification;

import java.io.Serializable;
import java.util.List;

/**
 * Extra data of an offer: the modifications (colour, size, ...) it comes in.
 */
public class ShopItemExtra implements Serializable {

    /**
     * Null, not empty, when the answer has no "modifications" key.
     */
    @SerializedName("modifications")
    public List<OfferModification> modifications;
}
