/*
 * Binds LoginFragment's views. bind looks up each required view in source by id, casts it and
 * stores it in the fragment's field. It also gives the register button a click listener that calls
 * goToRegistrationFragment. unbind later nulls the stored fields.
 */
package com.melranor.reference.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melranor.reference.R;

public class LoginFragment$$ViewBinder<T extends com.melranor.reference.fragments.LoginFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_login_password, "field 'passwordView'");
    target.passwordView = finder.castView(view, R.id.fragment_login_password, "field 'passwordView'");
    view = finder.findRequiredView(source, R.id.fragment_login_button_login, "field 'loginButton'");
    target.loginButton = finder.castView(view, R.id.fragment_login_button_login, "field 'loginButton'");
    view = finder.findRequiredView(source, R.id.fragment_login_email, "field 'loginView'");
    target.loginView = finder.castView(view, R.id.fragment_login_email, "field 'loginView'");
    view = finder.findRequiredView(source, R.id.fragment_login_button_register, "method 'goToRegistrationFragment'");
    // DebouncingOnClickListener ignores clicks that arrive before its posted re-enable runs, so a
    // fast double tap calls goToRegistrationFragment once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.goToRegistrationFragment(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the three fields are cleared; the listener set on the register button stays on that
    // view.
    target.passwordView = null;
    target.loginButton = null;
    target.loginView = null;
  }
}
