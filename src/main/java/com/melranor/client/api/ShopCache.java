package com.melranor.client.api;

import com.annimon.stream.function.Supplier;
import com.melranor.new_api.Api;

/**
 * The shop's data sources kept together for the application: the shop API executor, the new API
 * and where the current region id is read (at each use, as the user may change it).
 */
public class ShopCache {

    private final ShopApiExecutor executor;
    private final Supplier<String> regionId;
    private final Api api;

    public ShopCache(ShopApiExecutor executor, Supplier<String> regionId, Api api) {
        this.executor = executor;
        this.regionId = regionId;
        this.api = api;
    }
}
