/*
 * Fills UserOrdersFragment's list, empty-text and spinner fields from its view, and unbind clears
 * them. Only the RecyclerView goes through castView; the other two are plain View fields, so the
 * found view is assigned as is. Any missing id makes findRequiredView fail during bind.
 */
package com.melranor.reference.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.melranor.reference.R;

public class UserOrdersFragment$$ViewBinder<T extends UserOrdersFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cabinet_orders_list, "field 'ordersRecyclerView'");
    target.ordersRecyclerView = finder.castView(view, R.id.cabinet_orders_list, "field 'ordersRecyclerView'");
    view = finder.findRequiredView(source, R.id.empty_orders_text, "field 'emptyOrdersText'");
    target.emptyOrdersText = view;
    view = finder.findRequiredView(source, R.id.cabinet_orders_spinner, "field 'loadSpinner'");
    target.loadSpinner = view;
  }

  @Override
  public void unbind(T target) {
    target.ordersRecyclerView = null;
    target.emptyOrdersText = null;
    target.loadSpinner = null;
  }
}
