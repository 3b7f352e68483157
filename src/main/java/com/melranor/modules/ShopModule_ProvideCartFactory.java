/*
 * Dagger Factory for the ShoppingCart. Each get() fetches the Application from its provider and
 * passes it to ShopModule.provideCart, so every call reaches the module again.
 */
package com.melranor.modules;

import android.app.Application;

import com.melranor.client.models.ShoppingCart;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ShopModule_ProvideCartFactory implements Factory<ShoppingCart> {
  private final ShopModule module;
  private final Provider<Application> applicationProvider;

  public ShopModule_ProvideCartFactory(
      ShopModule module,
      Provider<Application> applicationProvider) {  
    // Checked only with assertions enabled; otherwise a null module surfaces as a
    // NullPointerException in get().
    assert module != null;
    this.module = module;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ShoppingCart get() {  
    // A null cart from the module is rejected here with this message.
    return Preconditions.checkNotNull(
        module.provideCart(applicationProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ShoppingCart> create(
      ShopModule module,
      Provider<Application> applicationProvider) {  
    return new ShopModule_ProvideCartFactory(module, applicationProvider);
  }
}
