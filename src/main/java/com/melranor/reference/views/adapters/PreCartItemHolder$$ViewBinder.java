/*
 * Wires a pre-cart row's stepper and three text views into PreCartItemHolder's public fields by
 * resource id, and nulls all four on unbind.
 */
package com.melranor.reference.views.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melranor.reference.R;
import com.melranor.reference.views.Stepper;

public class PreCartItemHolder$$ViewBinder<T extends PreCartItemHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required: a layout without any of these four ids makes bind fail, naming the
    // field in the error message.
    view = finder.findRequiredView(source, R.id.stepper_precart, "field 'stepper'");
    // castView places the view into the field's declared type, Stepper here, and fails on a
    // mismatch.
    target.stepper = finder.castView(view, R.id.stepper_precart, "field 'stepper'");
    view = finder.findRequiredView(source, R.id.fragment_precart_item_total_cost, "field 'totalCost'");
    target.totalCost = finder.castView(view, R.id.fragment_precart_item_total_cost, "field 'totalCost'");
    view = finder.findRequiredView(source, R.id.fragment_precart_item_title, "field 'title'");
    target.title = finder.castView(view, R.id.fragment_precart_item_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.fragment_precart_item_cost, "field 'cost'");
    target.cost = finder.castView(view, R.id.fragment_precart_item_cost, "field 'cost'");
  }

  @Override public void unbind(T target) {
    target.stepper = null;
    target.totalCost = null;
    target.title = null;
    target.cost = null;
  }
}
