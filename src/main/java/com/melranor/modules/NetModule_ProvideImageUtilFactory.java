/*
 * Dagger Factory for ImageUtil. get() resolves the Application and OkHttpClient providers, in that
 * order, and passes both to NetModule.provideImageUtil. The module is called on every get(), so
 * this factory builds a new instance each time unless the module itself caches.
 */
package com.melranor.modules;

import android.app.Application;

import com.melranor.config.common.ImageUtil;
import com.squareup.okhttp.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetModule_ProvideImageUtilFactory implements Factory<ImageUtil> {
  private final NetModule module;
  private final Provider<Application> applicationProvider;
  /**
   * Read only inside get(), so the client is obtained lazily, after construction.
   */
  private final Provider<OkHttpClient> clientProvider;

  public NetModule_ProvideImageUtilFactory(
      NetModule module,
      Provider<Application> applicationProvider,
      Provider<OkHttpClient> clientProvider) {  
    assert module != null;
    this.module = module;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
    assert clientProvider != null;
    this.clientProvider = clientProvider;
  }

  @Override
  public ImageUtil get() {  
    // Throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(
        module.provideImageUtil(applicationProvider.get(), clientProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ImageUtil> create(
      NetModule module,
      Provider<Application> applicationProvider,
      Provider<OkHttpClient> clientProvider) {  
    return new NetModule_ProvideImageUtilFactory(module, applicationProvider, clientProvider);
  }
}
