/*
 * Fills the six child-view fields of one cart row and clears them again. bind finds each id inside
 * source, which is the row view passed from the CartItemHolder constructor through
 * ButterKnife.bind. It casts each view to the field's type and stores it. unbind nulls the same
 * six fields.
 */
package com.melranor.reference.view;

import android.view.View;

import butterknife.ButterKnife;

import com.melranor.reference.R;

public class CartViewImpl$CartItemHolder$$ViewBinder <T extends CartViewImpl.CartItemHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Ids are looked up within the row, so rows do not see each other's views.
    view = finder.findRequiredView(source, R.id.fragment_cart_item_total_cost, "field 'totalCost'");
    target.totalCost = finder.castView(view, R.id.fragment_cart_item_total_cost, "field 'totalCost'");
    view = finder.findRequiredView(source, R.id.fragment_cart_item_icon, "field 'icon'");
    target.icon = finder.castView(view, R.id.fragment_cart_item_icon, "field 'icon'");
    view = finder.findRequiredView(source, R.id.fragment_cart_item_cost, "field 'costPerItem'");
    target.costPerItem = finder.castView(view, R.id.fragment_cart_item_cost, "field 'costPerItem'");
    view = finder.findRequiredView(source, R.id.fragment_cart_item_title, "field 'title'");
    target.title = finder.castView(view, R.id.fragment_cart_item_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.fragment_cart_delete_button, "field 'delete'");
    target.delete = finder.castView(view, R.id.fragment_cart_delete_button, "field 'delete'");
    view = finder.findRequiredView(source, R.id.stepper_cart_item, "field 'stepper'");
    // castView throws if the view at this id is not the project's Stepper.
    target.stepper = finder.castView(view, R.id.stepper_cart_item, "field 'stepper'");
  }

  @Override public void unbind(T target) {
    target.totalCost = null;
    target.icon = null;
    target.costPerItem = null;
    target.title = null;
    target.delete = null;
    target.stepper = null;
  }
}
