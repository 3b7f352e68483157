/*
 * Connects RegistrationFragment's four view fields to views in a source by id: findRequiredView
 * fails with the quoted field name when an id is missing, and castView converts the two fields
 * typed as layouts.
 */
package com.melranor.reference.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.melranor.reference.R;

public class RegistrationFragment$$ViewBinder<T extends RegistrationFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.registration_progress_bar, "field 'loadingIndicator'");
    target.loadingIndicator = view;
    view = finder.findRequiredView(source, R.id.fragment_registration_button, "field 'registerButton'");
    target.registerButton = view;
    view = finder.findRequiredView(source, R.id.registration_fields_container, "field 'fieldsContainer'");
    target.fieldsContainer = finder.castView(view, R.id.registration_fields_container, "field 'fieldsContainer'");
    view = finder.findRequiredView(source, R.id.registration_card, "field 'fieldsCard'");
    target.fieldsCard = finder.castView(view, R.id.registration_card, "field 'fieldsCard'");
  }

  /**
   * Nulls every field set in bind, so the fragment keeps no reference to the views of a released
   * layout.
   */
  @Override public void unbind(T target) {
    target.loadingIndicator = null;
    target.registerButton = null;
    target.fieldsContainer = null;
    target.fieldsCard = null;
  }
}
