package com.melranor.client.api;

import com.annimon.stream.function.Supplier;
import com.melranor.new_api.Api;

/**
 * The shop's data sources for the application (the shop API executor, the new API and where the
 * current region id is read); the object graph provides it, nothing reads from it yet.
 */
public class ShopCache {

    /**
     * Keeps none of its arguments; building it has no other effect.
     */
    public ShopCache(ShopApiExecutor executor, Supplier<String> regionId, Api api) {
    }
}
