/*
 * Exposes ShopModule.providesCache as a Factory: get() takes a ShopApiExecutor and an Api from
 * their providers, builds the cache through the module, and keeps no instance of its own.
 */
package com.melranor.modules;

import com.melranor.client.api.ShopApiExecutor;
import com.melranor.client.api.ShopCache;
import com.melranor.new_api.Api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ShopModule_ProvidesCacheFactory implements Factory<ShopCache> {
  private final ShopModule module;
  private final Provider<ShopApiExecutor> executorProvider;
  private final Provider<Api> apiProvider;

  public ShopModule_ProvidesCacheFactory(
      ShopModule module,
      Provider<ShopApiExecutor> executorProvider,
      Provider<Api> apiProvider) {  
    // Asserts are skipped unless JVM assertions are enabled, so a null provider would surface only
    // at get().
    assert module != null;
    this.module = module;
    assert executorProvider != null;
    this.executorProvider = executorProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public ShopCache get() {  
    // A null cache is turned into a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.providesCache(executorProvider.get(), apiProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ShopCache> create(
      ShopModule module,
      Provider<ShopApiExecutor> executorProvider,
      Provider<Api> apiProvider) {  
    return new ShopModule_ProvidesCacheFactory(module, executorProvider, apiProvider);
  }
}
