/*
 * Dagger Factory for the IConfiguration. get() first takes the Application, then the Gson, from
 * their providers and passes both to ConfigModule.providesConfig. The providers are read at each
 * get(), not at construction, so their own scoping decides whether instances are shared.
 */
package com.melranor.modules;

import android.app.Application;

import com.google.gson.Gson;
import com.melranor.config.prototype.IConfiguration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConfigModule_ProvidesConfigFactory implements Factory<IConfiguration> {
  private final ConfigModule module;
  private final Provider<Application> applicationProvider;
  private final Provider<Gson> gsonProvider;

  public ConfigModule_ProvidesConfigFactory(
      ConfigModule module,
      Provider<Application> applicationProvider,
      Provider<Gson> gsonProvider) {  
    assert module != null;
    this.module = module;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public IConfiguration get() {  
    // A null configuration from the module becomes a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.providesConfig(applicationProvider.get(), gsonProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as the constructor, including the asserts on the module and providers.
   */
  public static Factory<IConfiguration> create(
      ConfigModule module,
      Provider<Application> applicationProvider,
      Provider<Gson> gsonProvider) {  
    return new ConfigModule_ProvidesConfigFactory(module, applicationProvider, gsonProvider);
  }
}
