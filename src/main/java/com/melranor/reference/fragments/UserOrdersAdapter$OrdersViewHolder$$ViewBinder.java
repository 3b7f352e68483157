/*
 * Fills the five view fields of a UserOrdersAdapter.OrdersViewHolder from its item view and
 * empties them again. bind looks up each id in source with findRequiredView, then casts it to the
 * field's declared type with castView. The quoted field name in each call is the label used in the
 * error raised when an id is missing or has the wrong type. unbind sets every field back to null,
 * so the holder no longer references the views.
 */
package com.melranor.reference.fragments;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melranor.reference.R;

public class UserOrdersAdapter$OrdersViewHolder$$ViewBinder<T extends UserOrdersAdapter.OrdersViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cabinet_order_status, "field 'statusText'");
    target.statusText = finder.castView(view, R.id.cabinet_order_status, "field 'statusText'");
    view = finder.findRequiredView(source, R.id.cabinet_order_id, "field 'idText'");
    target.idText = finder.castView(view, R.id.cabinet_order_id, "field 'idText'");
    view = finder.findRequiredView(source, R.id.cabinet_order_card, "field 'cardView'");
    target.cardView = finder.castView(view, R.id.cabinet_order_card, "field 'cardView'");
    view = finder.findRequiredView(source, R.id.cabinet_order_total_cost, "field 'costText'");
    target.costText = finder.castView(view, R.id.cabinet_order_total_cost, "field 'costText'");
    view = finder.findRequiredView(source, R.id.cabinet_order_delivery, "field 'deliveryText'");
    target.deliveryText = finder.castView(view, R.id.cabinet_order_delivery, "field 'deliveryText'");
  }

  @Override
  public void unbind(T target) {
    target.statusText = null;
    target.idText = null;
    target.cardView = null;
    target.costText = null;
    target.deliveryText = null;
  }
}
