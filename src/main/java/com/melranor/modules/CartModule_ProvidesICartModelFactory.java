/*
 * Adapts CartModule.providesICartModel to a Provider. Each get() fetches the ShoppingCart, builds
 * the model through the module and throws on a null result.
 */
package com.melranor.modules;

import com.melranor.client.models.ShoppingCart;
import com.melranor.reference.models.ICartModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CartModule_ProvidesICartModelFactory implements Factory<ICartModel> {
  private final CartModule module;
  private final Provider<ShoppingCart> cartProvider;

  public CartModule_ProvidesICartModelFactory(CartModule module, Provider<ShoppingCart> cartProvider) {
    assert module != null;
    this.module = module;
    assert cartProvider != null;
    this.cartProvider = cartProvider;
  }

  @Override
  public ICartModel get() {
    // This body caches nothing. DaggerInjector wraps this factory in ScopedProvider, so it runs
    // once per injector.
    return Preconditions.checkNotNull(
        module.providesICartModel(cartProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ICartModel> create(CartModule module, Provider<ShoppingCart> cartProvider) {
    return new CartModule_ProvidesICartModelFactory(module, cartProvider);
  }
}
