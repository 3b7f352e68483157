/*
 * Sets the imageUtil field of a WebImageView from a Dagger provider, asking the provider for a
 * value on each injectMembers call. injectMembers throws NullPointerException for a null instance.
 * The static injectImageUtil makes the same assignment with a provider passed per call and no such
 * check.
 */
package com.melranor.reference.views;

import com.melranor.config.common.ImageUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WebImageView_MembersInjector
    implements MembersInjector<WebImageView> {

  private final Provider<ImageUtil> imageUtilProvider;

  public WebImageView_MembersInjector(
      Provider<ImageUtil> imageUtilProvider) {
    // Checked only when assertions are enabled. Otherwise a null provider fails at get() during
    // injection.
    assert imageUtilProvider != null;
    this.imageUtilProvider = imageUtilProvider;
  }

  public static MembersInjector<WebImageView> create(
      Provider<ImageUtil> imageUtilProvider) {
    return new WebImageView_MembersInjector(imageUtilProvider);
  }

  @Override
  public void injectMembers(WebImageView instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.imageUtil = imageUtilProvider.get();
  }

  public static void injectImageUtil(
      WebImageView instance, Provider<ImageUtil> imageUtilProvider) {
    instance.imageUtil = imageUtilProvider.get();
  }
}
