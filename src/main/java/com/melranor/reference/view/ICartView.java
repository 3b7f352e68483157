/*
 * Contract for the cart screen: an empty state, a product list, per-item updates, totals, and a
 * minimum order cost notice. It also covers a delete confirmation whose answer comes back through
 * a Boolean consumer, and leaving the screen.
 */
package com.melranor.reference.view;

import android.support.annotation.Size;

import com.annimon.stream.function.Consumer;
import com.melranor.client.models.CartItem;
import com.melranor.client.models.ShopItem;

import java.util.List;

public interface ICartView {
    public abstract void showEmptyCart();

    public abstract void showProducts(@Size(min=1) List<CartItem> shopItems);

    public abstract void updateItem(CartItem cartItem);

    void askForDelete(ShopItem item, Consumer<Boolean> callback);

    void showInfo(float totalCost, int totalProducts);

    void exit();

    void showMinOrderCost(boolean show, double minimalCost, double required);
}
