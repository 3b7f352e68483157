/*
 * Adapts CartModule.provideCartPresenter to a Provider. Each get() pulls the current ICartModel,
 * passes it to the module and rejects a null result. Nothing is cached here, so every get() builds
 * a new presenter.
 */
package com.melranor.modules;

import com.melranor.reference.models.ICartModel;
import com.melranor.reference.presenter.ICartPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CartModule_ProvideCartPresenterFactory implements Factory<ICartPresenter> {
  private final CartModule module;
  private final Provider<ICartModel> modelProvider;

  public CartModule_ProvideCartPresenterFactory(CartModule module, Provider<ICartModel> modelProvider) {
    // The asserts run only when Java assertions are enabled. Otherwise a null argument surfaces
    // later as a NullPointerException in get().
    assert module != null;
    this.module = module;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override
  public ICartPresenter get() {
    // A null from the module becomes a NullPointerException with this message and is never handed
    // to the class being injected.
    return Preconditions.checkNotNull(
        module.provideCartPresenter(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ICartPresenter> create(CartModule module, Provider<ICartModel> modelProvider) {
    return new CartModule_ProvideCartPresenterFactory(module, modelProvider);
  }
}
