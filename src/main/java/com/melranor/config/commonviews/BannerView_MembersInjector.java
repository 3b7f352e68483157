/*
 * Sets a BannerView's util field from an ImageUtil provider, calling get on the provider once per
 * injection.
 */
package com.melranor.config.commonviews;

import com.melranor.config.common.ImageUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BannerView_MembersInjector implements MembersInjector<BannerView> {
  private final Provider<ImageUtil> utilProvider;

  public BannerView_MembersInjector(Provider<ImageUtil> utilProvider) {  
    // The assert runs only when assertions are enabled, so otherwise a null provider fails later
    // at get.
    assert utilProvider != null;
    this.utilProvider = utilProvider;
  }

  public static MembersInjector<BannerView> create(Provider<ImageUtil> utilProvider) {  
      return new BannerView_MembersInjector(utilProvider);
  }

  @Override
  public void injectMembers(BannerView instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.util = utilProvider.get();
  }

  /**
   * Unlike injectMembers there is no null check, so a null instance throws on the field write.
   */
  public static void injectUtil(BannerView instance, Provider<ImageUtil> utilProvider) {  
    instance.util = utilProvider.get();
  }
}
