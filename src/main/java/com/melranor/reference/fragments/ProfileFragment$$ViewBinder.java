/*
 * Wires ProfileFragment's view fields and its two click handlers to views found by resource id in
 * a given source, and later releases those fields. bind must run after the layout exists, because
 * every lookup is required. unbind nulls the same ten fields so the fragment stops holding its
 * views.
 */
package com.melranor.reference.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melranor.reference.R;

public class ProfileFragment$$ViewBinder<T extends ProfileFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup. castView casts each findRequiredView result
    // to the field's declared type, and the quoted text names the field in any failure message.
    View view;
    view = finder.findRequiredView(source, R.id.cabinet_profile_name, "field 'userName'");
    target.userName = finder.castView(view, R.id.cabinet_profile_name, "field 'userName'");
    view = finder.findRequiredView(source, R.id.cabinet_profile_name_label, "field 'tvNameLabel'");
    target.tvNameLabel = finder.castView(view, R.id.cabinet_profile_name_label, "field 'tvNameLabel'");
    view = finder.findRequiredView(source, R.id.cabinet_profile_email, "field 'userEmail'");
    target.userEmail = finder.castView(view, R.id.cabinet_profile_email, "field 'userEmail'");
    view = finder.findRequiredView(source, R.id.cabinet_profile_phone_label, "field 'tvPhoneLabel'");
    target.tvPhoneLabel = finder.castView(view, R.id.cabinet_profile_phone_label, "field 'tvPhoneLabel'");
    view = finder.findRequiredView(source, R.id.cabinet_user_data_container, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.cabinet_user_data_container, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.cabinet_log_out_btn, "field 'btnLogOut' and method 'logOut'");
    target.btnLogOut = finder.castView(view, R.id.cabinet_log_out_btn, "field 'btnLogOut'");
    // ButterKnife's DebouncingOnClickListener drops taps that arrive too close together, so a
    // quick double tap calls logOut once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.logOut();
      }
    });
    view = finder.findRequiredView(source, R.id.cabinet_profile_email_label, "field 'tvEmailLabel'");
    target.tvEmailLabel = finder.castView(view, R.id.cabinet_profile_email_label, "field 'tvEmailLabel'");
    view = finder.findRequiredView(source, R.id.cabinet_show_orders_btn, "field 'showOrdersBtn' and method 'showUserOrders'");
    target.showOrdersBtn = finder.castView(view, R.id.cabinet_show_orders_btn, "field 'showOrdersBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.showUserOrders();
      }
    });
    // The spinner field is a plain View, so it is assigned directly without a cast.
    view = finder.findRequiredView(source, R.id.cabinet_profile_spinner, "field 'loadingIndicator'");
    target.loadingIndicator = view;
    view = finder.findRequiredView(source, R.id.cabinet_profile_phone, "field 'userPhone'");
    target.userPhone = finder.castView(view, R.id.cabinet_profile_phone, "field 'userPhone'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared. The click listeners stay attached to the views and still reach
    // the target until those views go away.
    target.userName = null;
    target.tvNameLabel = null;
    target.userEmail = null;
    target.tvPhoneLabel = null;
    target.scrollView = null;
    target.btnLogOut = null;
    target.tvEmailLabel = null;
    target.showOrdersBtn = null;
    target.loadingIndicator = null;
    target.userPhone = null;
  }
}
