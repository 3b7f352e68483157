/*
 * Exposes NetModule.provideInfo as a Factory: each get() pulls the Application and IConfiguration
 * from their providers and calls the module method, with no caching of its own.
 */
package com.melranor.modules;

import android.app.Application;

import com.melranor.client.api.ApplicationInfo;
import com.melranor.config.prototype.IConfiguration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetModule_ProvideInfoFactory implements Factory<ApplicationInfo> {
  private final NetModule module;
  private final Provider<Application> applicationProvider;
  private final Provider<IConfiguration> configProvider;

  public NetModule_ProvideInfoFactory(
      NetModule module,
      Provider<Application> applicationProvider,
      Provider<IConfiguration> configProvider) {  
    // These asserts only run with JVM assertions enabled; otherwise a null provider goes unnoticed
    // until get() dereferences it.
    assert module != null;
    this.module = module;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
    assert configProvider != null;
    this.configProvider = configProvider;
  }

  @Override
  public ApplicationInfo get() {  
    // A null result from provideInfo is rejected with a NullPointerException carrying the message
    // below.
    return Preconditions.checkNotNull(
        module.provideInfo(applicationProvider.get(), configProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ApplicationInfo> create(
      NetModule module,
      Provider<Application> applicationProvider,
      Provider<IConfiguration> configProvider) {  
    return new NetModule_ProvideInfoFactory(module, applicationProvider, configProvider);
  }
}
