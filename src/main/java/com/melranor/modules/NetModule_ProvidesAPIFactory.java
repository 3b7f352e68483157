/*
 * Exposes NetModule.providesAPI as a Factory; get() returns whatever Api.getInstance() yields
 * through the module, failing with a NullPointerException if that is null.
 */
package com.melranor.modules;

import com.melranor.new_api.Api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetModule_ProvidesAPIFactory implements Factory<Api> {
  private final NetModule module;

  public NetModule_ProvidesAPIFactory(NetModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public Api get() {  
    return Preconditions.checkNotNull(
        module.providesAPI(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Api> create(NetModule module) {  
    return new NetModule_ProvidesAPIFactory(module);
  }
}
