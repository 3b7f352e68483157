/*
 * Cart contract covering single-unit add and remove, counts, totals and minimum-order amounts;
 * CartModelImpl implements it over a ShoppingCart.
 */
package com.melranor.reference.models;

import com.melranor.client.models.CartItem;
import com.melranor.client.models.ShopItem;

import java.util.List;

public interface ICartModel {
    List<CartItem> getCurrentItems();

    void addItem(ShopItem item);

    void removeItem(ShopItem item);

    void updateItems(List<ShopItem> items);

    void setQuantity(ShopItem item, int quantity);

    int numberOfProducts();

    int quantity(String itemId);

    int totalQuantity();

    float totalCost();

    CartItem getItem(String id);

    void deleteFromCart(ShopItem item);

    double getMinimalPrice();

    /**
     * Remaining amount up to the minimum order, which can be negative once the minimum is passed.
     */
    double getRequiredPrice();

}
