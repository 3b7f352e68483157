/*
 * Fills the presenter and formatter fields of a CartViewImpl from two Dagger providers. The
 * constructor or create stores the providers. injectMembers then takes one value from each
 * provider and assigns it, presenter first. The static inject methods each set one field from a
 * provider passed in per call, and they skip the null check on the instance.
 */
package com.melranor.reference.view;

import com.melranor.reference.models.DataFormatter;
import com.melranor.reference.presenter.ICartPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CartViewImpl_MembersInjector
    implements MembersInjector<CartViewImpl> {

  private final Provider<ICartPresenter> presenterProvider;

  private final Provider<DataFormatter> formatterProvider;

  public CartViewImpl_MembersInjector(
      Provider<ICartPresenter> presenterProvider,
      Provider<DataFormatter> formatterProvider) {
    // The null checks run only when the JVM has assertions enabled. Otherwise a null provider is
    // stored and throws NullPointerException later, at get().
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert formatterProvider != null;
    this.formatterProvider = formatterProvider;
  }

  public static MembersInjector<CartViewImpl> create(
      Provider<ICartPresenter> presenterProvider,
      Provider<DataFormatter> formatterProvider) {
    return new CartViewImpl_MembersInjector(presenterProvider, formatterProvider);
  }

  @Override
  public void injectMembers(CartViewImpl instance) {
    // A null target is rejected before either provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
    instance.formatter = formatterProvider.get();
  }

  public static void injectPresenter(
      CartViewImpl instance, Provider<ICartPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }

  public static void injectFormatter(
      CartViewImpl instance, Provider<DataFormatter> formatterProvider) {
    instance.formatter = formatterProvider.get();
  }
}
