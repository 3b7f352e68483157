/*
 * Sets the fragment's model field from a provider, asking the provider afresh on each call.
 * injectMembers rejects a null fragment with a NullPointerException before the provider is asked,
 * while injectModel does the same assignment for a given fragment and provider without that check.
 */
package com.melranor.reference.fragments.goods;

import com.melranor.reference.models.ICartModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PreCartFragment_MembersInjector implements MembersInjector<PreCartFragment> {
  private final Provider<ICartModel> modelProvider;

  public PreCartFragment_MembersInjector(Provider<ICartModel> modelProvider) {  
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  public static MembersInjector<PreCartFragment> create(Provider<ICartModel> modelProvider) {  
      return new PreCartFragment_MembersInjector(modelProvider);
  }

  @Override
  public void injectMembers(PreCartFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.model = modelProvider.get();
  }

  public static void injectModel(PreCartFragment instance, Provider<ICartModel> modelProvider) {  
    instance.model = modelProvider.get();
  }
}
