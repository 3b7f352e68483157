/*
 * Dagger members injector for BlockViewFactory. It sets the package-visible util field from an
 * ImageUtil provider, either through injectMembers on a held provider or through the static
 * injectUtil with one passed in.
 */
package com.melranor.config;

import com.melranor.config.common.ImageUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BlockViewFactory_MembersInjector implements MembersInjector<BlockViewFactory> {
  private final Provider<ImageUtil> utilProvider;

  public BlockViewFactory_MembersInjector(Provider<ImageUtil> utilProvider) {  
    // Checked only when Java assertions are enabled.
    assert utilProvider != null;
    this.utilProvider = utilProvider;
  }

  public static MembersInjector<BlockViewFactory> create(Provider<ImageUtil> utilProvider) {  
      return new BlockViewFactory_MembersInjector(utilProvider);
  }

  @Override
  public void injectMembers(BlockViewFactory instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.util = utilProvider.get();
  }

  public static void injectUtil(BlockViewFactory instance, Provider<ImageUtil> utilProvider) {  
    // Uses the provider passed in, so no injector instance is needed; a new get() is made on each
    // call.
    instance.util = utilProvider.get();
  }
}
