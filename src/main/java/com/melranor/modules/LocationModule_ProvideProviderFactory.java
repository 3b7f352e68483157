/*
 * Adapts LocationModule.provideProvider to a Provider. Each get() fetches the Application, builds
 * a location provider through the module and throws a NullPointerException with a message if the
 * module returns null. It caches nothing; DaggerInjector wraps it in ScopedProvider to keep one
 * instance.
 */
package com.melranor.modules;

import android.app.Application;

import com.melranor.reference.utils.LocationProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocationModule_ProvideProviderFactory implements Factory<LocationProvider> {
  private final LocationModule module;
  private final Provider<Application> applicationProvider;

  public LocationModule_ProvideProviderFactory(LocationModule module, Provider<Application> applicationProvider) {
    // The asserts act only when Java assertions are enabled. Without them, a null argument fails
    // later as a NullPointerException in get().
    assert module != null;
    this.module = module;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public LocationProvider get() {
    return Preconditions.checkNotNull(
        module.provideProvider(applicationProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LocationProvider> create(LocationModule module, Provider<Application> applicationProvider) {
    return new LocationModule_ProvideProviderFactory(module, applicationProvider);
  }
}
