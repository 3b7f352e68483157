/*
 * Supplies PhotoGalleryAdapter's util field: injectMembers takes an ImageUtil from the provider
 * each time it runs and stores it on the adapter, and the static injectUtil performs the same
 * assignment for a given provider.
 */
package com.melranor.reference.views.adapters;

import com.melranor.config.common.ImageUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PhotoGalleryAdapter_MembersInjector implements MembersInjector<PhotoGalleryAdapter> {
  private final Provider<ImageUtil> utilProvider;

  public PhotoGalleryAdapter_MembersInjector(Provider<ImageUtil> utilProvider) {  
    assert utilProvider != null;
    this.utilProvider = utilProvider;
  }

  @Override
  public void injectMembers(PhotoGalleryAdapter instance) {  
    // A null adapter is rejected with NullPointerException before the provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.util = utilProvider.get();
  }

  public static MembersInjector<PhotoGalleryAdapter> create(Provider<ImageUtil> utilProvider) {  
      return new PhotoGalleryAdapter_MembersInjector(utilProvider);
  }

  public static void injectUtil(PhotoGalleryAdapter instance, Provider<ImageUtil> utilProvider) {
    instance.util = utilProvider.get();
  }
}
