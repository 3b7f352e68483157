/*
 * Exposes NetModule.providesOldApiExecutor as a Factory that fetches the Application,
 * ShopApiInterface and Gson from their providers on each get() and passes them to the module
 * method. Nothing is cached here, so every get() builds a new executor unless the component wraps
 * this factory in a scoped provider.
 */
package com.melranor.modules;

import android.app.Application;

import com.google.gson.Gson;
import com.melranor.client.api.ShopApiExecutor;
import com.melranor.client.api.ShopApiInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetModule_ProvidesOldApiExecutorFactory implements Factory<ShopApiExecutor> {
  private final NetModule module;
  private final Provider<Application> applicationProvider;
  private final Provider<ShopApiInterface> shopApiInterfaceProvider;
  private final Provider<Gson> gsonProvider;

  public NetModule_ProvidesOldApiExecutorFactory(
      NetModule module,
      Provider<Application> applicationProvider,
      Provider<ShopApiInterface> shopApiInterfaceProvider,
      Provider<Gson> gsonProvider) {  
    // Assert-based null checks only fire when JVM assertions are on.
    assert module != null;
    this.module = module;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
    assert shopApiInterfaceProvider != null;
    this.shopApiInterfaceProvider = shopApiInterfaceProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public ShopApiExecutor get() {  
    // Providers are read in the module's parameter order (application, interface, Gson); a null
    // executor triggers a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.providesOldApiExecutor(applicationProvider.get(), shopApiInterfaceProvider.get(), gsonProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ShopApiExecutor> create(
      NetModule module,
      Provider<Application> applicationProvider,
      Provider<ShopApiInterface> shopApiInterfaceProvider,
      Provider<Gson> gsonProvider) {  
    return new NetModule_ProvidesOldApiExecutorFactory(module, applicationProvider, shopApiInterfaceProvider, gsonProvider);
  }
}
