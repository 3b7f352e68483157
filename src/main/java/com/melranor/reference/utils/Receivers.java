/*
 * Groups the callback interfaces that receive loaded banners, popular shop categories and sale
 * items, each delivered as an array.
 */
package com.melranor.reference.utils;

import com.melranor.client.models.ShopCategory;
import com.melranor.client.models.ShopItem;
import com.melranor.new_api.models.Banner;

public class Receivers {
    public interface BannerReceiver {
        void onBannerLoad(Banner[] banners);
    }

    public interface PopularCategoryReceiver {
        void onCategoryLoad(ShopCategory[] categories);
    }

    public interface SalesReceiver {
        void onSalesLoad(ShopItem[] sales);
    }
}
