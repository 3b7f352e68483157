/*
 * Contract for a screen shown before the cart: one cart item and its counts, related shop items
 * tagged with a request id, and an error dialog with two click listeners. It also covers a delete
 * confirmation reported through a consumer, and exiting.
 */
package com.melranor.reference.view;

import android.content.DialogInterface;

import com.annimon.stream.function.Consumer;
import com.melranor.client.models.CartItem;
import com.melranor.client.models.ShopItem;

import java.util.List;

public interface PreCartView {
    void showError(String buttonText, String msgText, DialogInterface.OnClickListener onOrder, DialogInterface.OnClickListener onButtonClick);

    void showRelatedItems(List<ShopItem> shopItemList, String monolithRequestId);

    void showCartItem(CartItem cartItem);

    void updateCounts(CartItem cartItem);

    void askForDelete(ShopItem shopItem, Consumer<Boolean> onYes);

    void exit();
}
