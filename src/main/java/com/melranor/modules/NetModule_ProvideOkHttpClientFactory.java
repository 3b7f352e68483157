/*
 * Dagger Factory for the OkHttpClient. Each get() delegates to NetModule.provideOkHttpClient and
 * throws NullPointerException rather than return null.
 */
package com.melranor.modules;

import com.squareup.okhttp.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final NetModule module;

  public NetModule_ProvideOkHttpClientFactory(NetModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public OkHttpClient get() {  
    return Preconditions.checkNotNull(
        module.provideOkHttpClient(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static shortcut for the constructor.
   */
  public static Factory<OkHttpClient> create(NetModule module) {  
    return new NetModule_ProvideOkHttpClientFactory(module);
  }
}
