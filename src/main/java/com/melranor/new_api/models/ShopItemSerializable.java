/*
 * Serializable shop item model mapped from JSON, whose price accessors depend on whether a
 * marketing entry is present. With marketing, getPrice returns the first entry's new price
 * computed from cost, and getOldPrice returns cost. Without marketing, getPrice is cost and
 * getOldPrice is empty.
 */
package com.melranor.new_api.models;

import com.annimon.stream.Optional;
import com.google.gson.annotations.SerializedName;
import com.melranor.client.models.MarketingSerializable;

import java.io.Serializable;
import java.util.List;

public class ShopItemSerializable implements Serializable {

    @SerializedName("id")
    public String id;

    @SerializedName("title")
    public String title;

    @SerializedName("image")
    public String image;

    @SerializedName("categories")
    public List<Integer> categories;

    @SerializedName("url")
    public String url;

    @SerializedName("cost")
    public double cost;

    @SerializedName("cost_old")
    public double costOld;

    @SerializedName("extra")
    public ShopItemExtra extra;

    @SerializedName("marketing")
    public List<MarketingSerializable> marketing;

    /**
     * Only the first marketing entry is used; any later entries do not affect the price.
     */
    public double getPrice(){
        return hasMarketing()
                ? marketing.get(0).getNewPrice(cost)
                : cost;
    }

    public Optional<Double> getOldPrice(){
        return hasMarketing()
                ? Optional.of(cost)
                : Optional.empty();
    }

    /**
     * Null and empty lists both count as no marketing, so the price methods never index an empty
     * list.
     */
    boolean hasMarketing(){
        return marketing != null && !marketing.isEmpty();
    }

    @SerializedName("icon")
    public ItemIcon icon;

    public class ItemIcon  implements Serializable{

        @SerializedName("default")
        public String defaultIcon;
    }
}
