package com.melranor.reference.productPage;

import com.melranor.client.models.ShopItem;
import com.melranor.reference.activity.MainDashboardActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Makes the parts a product has: its description when it has one, the items of its
 * modifications when there are any.
 */
public class DetailsFactory {

    /**
     * A part that holds views which must follow the page's pause, resume and destruction.
     */
    public interface DetailsLifeCycle {
        void onPause();

        void onDestroy();

        void onResume();
    }

    public static List<ProductDetailsBase> create(MainDashboardActivity activity, ShopItem item) {
        List<ProductDetailsBase> details = new ArrayList<>();
        // Parts go in this order, description before modifications; an item with neither gets an
        // empty list.
        if (item.getDescription().isPresent()) {
            details.add(new WebViewDescriptionDetails(activity, item));
        }
        // modificationsNew and its modificationsItems must be non-null for every item.
        if (!item.modificationsNew.modificationsItems.isEmpty()) {
            details.add(new ModificationNewItems(activity, item));
        }
        return details;
    }
}
