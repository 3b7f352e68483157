/*
 * Builds short-lived reporters. get wraps an activity, and navigation, banners and order each
 * return a new inner object whose methods build an event name and pass it to the outer report.
 * report logs the name at info level, prefixed with the activity's simple class name.
 */
package com.melranor.reference.utils.statistics_new;

import android.app.Activity;
import android.util.Log;

import com.melranor.client.models.CartItem;
import com.melranor.new_api.models.Banner;
import com.melranor.new_api.models.order.IOrder;

/**
 * The usage events of the app, grouped by what they are about.
 */
public class Events {

    private static final String TAG = "Events";

    private final Activity activity;

    private Events(Activity activity) {
        this.activity = activity;
    }

    public static Events get(Activity activity) {
        return new Events(activity);
    }

    public Navigation navigation() {
        return new Navigation();
    }

    public Banners banners() {
        return new Banners();
    }

    public Order order() {
        return new Order();
    }

    private void report(String name) {
        Log.i(TAG, activity.getClass().getSimpleName() + ": " + name);
    }

    public class Navigation {
        /**
         * page: one of OpenPageEvents' names.
         */
        public void onPageOpen(String page) {
            report("page_open_" + page);
        }
    }

    public class Banners {
        public void onBannerSelect(Banner banner) {
            // The banner's action type and data go into the name as they are, e.g.
            // banner_select_<type>_<data>.
            report("banner_select_" + banner.getActionType() + "_" + banner.getActionData());
        }
    }

    public class Order {
        public void onMakeOrder(IOrder order, CartItem[] items) {
            // Counts array entries, e.g. three CartItem objects give make_order_<id>_items_3.
            report("make_order_" + order.getId() + "_items_" + items.length);
        }
    }
}
