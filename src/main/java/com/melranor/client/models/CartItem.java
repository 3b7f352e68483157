package com.melranor.client.models;

import java.io.Serializable;

/**
 * One line of the cart: an item and how many of it.
 */
public class CartItem implements Serializable {

    public ShopItem shopItem;
    /**
     * Kept above 0 by ShoppingCart.addItem, which drops a line that reaches 0.
     */
    public int count;

    public CartItem(ShopItem shopItem, int count) {
        this.shopItem = shopItem;
        this.count = count;
    }
}
