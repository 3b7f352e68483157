package com.melranor.reference.presenter;

import android.support.v4.app.FragmentActivity;

import com.melranor.client.models.ShopItem;
import com.melranor.client.models.SuccessOrderData;
import com.melranor.reference.view.ICartView;

/**
 * Presenter contract for the cart screen: the view passes its user actions here.
 */
public interface ICartPresenter {
    /**
     * The view this presenter reports to is handed over here.
     */
    void onUiCreated(ICartView cartView);

    void onSuccessOrderCallback(FragmentActivity activity, SuccessOrderData orderData);

    void onAddToCart(ShopItem item);

    void onRemoveFromCart(ShopItem item);

    void onDeleteFromCart(ShopItem shopItem);

    void onSetAmount(ShopItem item, int amount);
}
