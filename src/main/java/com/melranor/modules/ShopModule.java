/*
 * Provides the shop cache and the cart as Singletons.
 */
package com.melranor.modules;

import android.app.Application;

import com.melranor.client.api.ShopApiExecutor;
import com.melranor.client.api.ShopCache;
import com.melranor.client.models.ShoppingCart;
import com.melranor.new_api.Api;
import com.melranor.reference.utils.ShopDataStorage;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class ShopModule {
    @Provides
    @Singleton
    ShopCache providesCache(ShopApiExecutor apiExecutor, Api api) {
        // The region id is passed as a lambda, so ShopCache gets the current
        // ShopDataStorage.getRegionId() each time it calls it, not a value fixed at construction.
        return new ShopCache(apiExecutor, () -> ShopDataStorage.getRegionId(), api);
    }

    @Provides @Singleton
    ShoppingCart provideCart(Application application) {
        return new ShoppingCart(application);
    }
}
