/*
 * Exposes NetModule.provideOldApiInterface as a Factory over four providers. Each get() calls all
 * four providers in the module method's parameter order and then the module method itself. No
 * instance is cached here, so any reuse depends on how the component wraps this factory.
 */
package com.melranor.modules;

import android.app.Application;

import com.melranor.client.api.ApplicationInfo;
import com.melranor.client.api.ShopApiInterface;
import com.melranor.config.prototype.IConfiguration;
import com.squareup.okhttp.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetModule_ProvideOldApiInterfaceFactory implements Factory<ShopApiInterface> {
  private final NetModule module;
  private final Provider<Application> applicationProvider;
  private final Provider<ApplicationInfo> applicationInfoProvider;
  private final Provider<IConfiguration> configProvider;
  private final Provider<OkHttpClient> clientProvider;

  public NetModule_ProvideOldApiInterfaceFactory(
      NetModule module,
      Provider<Application> applicationProvider,
      Provider<ApplicationInfo> applicationInfoProvider,
      Provider<IConfiguration> configProvider,
      Provider<OkHttpClient> clientProvider) {  
    // Null checks here depend on JVM assertions being enabled; without them a null provider is
    // stored and fails only on get().
    assert module != null;
    this.module = module;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
    assert applicationInfoProvider != null;
    this.applicationInfoProvider = applicationInfoProvider;
    assert configProvider != null;
    this.configProvider = configProvider;
    assert clientProvider != null;
    this.clientProvider = clientProvider;
  }

  @Override
  public ShopApiInterface get() {  
    // The Application, ApplicationInfo, IConfiguration and OkHttpClient are fetched left to right
    // before the call; a null ShopApiInterface becomes a NullPointerException with the message
    // below.
    return Preconditions.checkNotNull(
        module.provideOldApiInterface(applicationProvider.get(), applicationInfoProvider.get(), configProvider.get(), clientProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ShopApiInterface> create(
      NetModule module,
      Provider<Application> applicationProvider,
      Provider<ApplicationInfo> applicationInfoProvider,
      Provider<IConfiguration> configProvider,
      Provider<OkHttpClient> clientProvider) {  
    // Equivalent to calling the constructor with the same arguments.
    return new NetModule_ProvideOldApiInterfaceFactory(module, applicationProvider, applicationInfoProvider, configProvider, clientProvider);
  }
}
