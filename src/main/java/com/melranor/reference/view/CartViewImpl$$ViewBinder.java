/*
 * Copies a cart fragment's views into its fields and clears them again. bind looks up each id in
 * source through the Finder, casts the view to the field's type and stores it on target.
 * findRequiredView throws when an id is absent, so the layout must contain all seven. unbind nulls
 * the same seven fields so the fragment stops holding the view tree.
 */
package com.melranor.reference.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melranor.reference.R;

/**
 * Binds the cart views by id to the fragment's fields and connects the purchase button to
 * goToCheckout.
 */
public class CartViewImpl$$ViewBinder <T extends CartViewImpl> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the click method, so a missing purchase button
    // reports everything that depends on it.
    view = finder.findRequiredView(source, R.id.fragment_cart_purchase, "field 'cartPurchaseBtn' and method 'goToCheckout'");
    target.cartPurchaseBtn = finder.castView(view, R.id.fragment_cart_purchase, "field 'cartPurchaseBtn'");
    // The debouncing listener ignores clicks that come before the previous click's re-enable has
    // run, so a fast double tap calls goToCheckout once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goToCheckout(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.hintText, "field 'hint'");
    target.hint = finder.castView(view, R.id.hintText, "field 'hint'");
    view = finder.findRequiredView(source, R.id.fragment_cart_view_items, "field 'items'");
    target.items = finder.castView(view, R.id.fragment_cart_view_items, "field 'items'");
    view = finder.findRequiredView(source, R.id.min_order_price_view, "field 'minOrderPriceView'");
    target.minOrderPriceView = finder.castView(view, R.id.min_order_price_view, "field 'minOrderPriceView'");
    view = finder.findRequiredView(source, R.id.checkoutFooter, "field 'checkoutFooter'");
    // checkoutFooter is declared as a plain View, so the found view is stored without a cast.
    target.checkoutFooter = view;
    view = finder.findRequiredView(source, R.id.fragment_cart_count, "field 'count'");
    target.count = finder.castView(view, R.id.fragment_cart_count, "field 'count'");
    view = finder.findRequiredView(source, R.id.fragment_cart_total_cost, "field 'totalCost'");
    target.totalCost = finder.castView(view, R.id.fragment_cart_total_cost, "field 'totalCost'");
  }

  @Override public void unbind(T target) {
    target.cartPurchaseBtn = null;
    target.hint = null;
    target.items = null;
    target.minOrderPriceView = null;
    target.checkoutFooter = null;
    target.count = null;
    target.totalCost = null;
  }
}
