/*
 * Adapts LocationModule.provideRxProvider to a Provider. Each get() fetches the Application,
 * builds the RX location provider through the module and throws a NullPointerException with a
 * message on a null result. Caching comes from the ScopedProvider wrapper in DaggerInjector.
 */
package com.melranor.modules;

import android.app.Application;

import com.melranor.reference.utils.LocationProviderRX;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocationModule_ProvideRxProviderFactory implements Factory<LocationProviderRX> {
  private final LocationModule module;
  private final Provider<Application> applicationProvider;

  public LocationModule_ProvideRxProviderFactory(
      LocationModule module, Provider<Application> applicationProvider) {
    assert module != null;
    this.module = module;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public LocationProviderRX get() {
    // Each call through the module creates a new LocationProviderImp, separate from the one behind
    // the LocationProvider binding.
    return Preconditions.checkNotNull(
        module.provideRxProvider(applicationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LocationProviderRX> create(
      LocationModule module, Provider<Application> applicationProvider) {
    return new LocationModule_ProvideRxProviderFactory(module, applicationProvider);
  }
}
