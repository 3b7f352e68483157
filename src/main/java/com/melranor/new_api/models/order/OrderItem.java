/*
 * One order line: item id, quantity and the ShopItem it refers to, with the item marked non-null
 * at construction.
 */
package com.melranor.new_api.models.order;

import android.support.annotation.NonNull;

import com.melranor.client.models.ShopItem;

import java.io.Serializable;

public class OrderItem implements Serializable {

    public String itemId;

    public int count;

    public ShopItem item;

    public OrderItem(String itemId, int count, @NonNull ShopItem item) {
        this.itemId = itemId;
        this.count = count;
        this.item = item;
    }
}
