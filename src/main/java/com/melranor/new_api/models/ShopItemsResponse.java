/*
 * Response model that adds the list of shop items from the "items" key to ResponseBase.
 */
package com.melranor.new_api.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ShopItemsResponse extends ResponseBase {

    @SerializedName("items")
    public List<ShopItemSerializable> items;
}
