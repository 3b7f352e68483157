/*
 * Groups callback interfaces for reacting to login state and to changes in orders, cart,
 * favourites and the selected region. The cart, favourites and region listeners reuse one generic
 * change listener, typed to the value each carries.
 */
package com.melranor.client;

import com.melranor.base.Functional;
import com.melranor.cabinet_api.models.response.CabinetProfileResponse;
import com.melranor.client.models.CartItem;
import com.melranor.client.models.ShopItem;
import com.melranor.client.models.SuccessOrderData;
import com.melranor.new_api.models.Region;

import java.util.Set;

public class LogicUtils {

    public interface ProfileListener {
        void onLogin(CabinetProfileResponse profile);

        void onExit();
    }

    public interface OnChangeOrdersListener {
        void onChange(Set<SuccessOrderData> items);
    }

    public interface OnChangeCartListener extends Functional.ChangeListener<Set<CartItem>> {
    }

    public interface OnChangeFavouriteListener extends Functional.ChangeListener<Set<ShopItem>> {
    }

    public interface OnChangeRegionListener extends Functional.ChangeListener<Region> {
    }
}
