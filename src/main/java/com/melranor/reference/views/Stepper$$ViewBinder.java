/*
 * Fills the Stepper's minus, plus and counter fields from the views found by id under source.
 * findRequiredView throws with the quoted field name in its message when a view is absent, and
 * castView converts each view to its field's type. unbind nulls the same fields so the target
 * stops holding the views.
 */
package com.melranor.reference.views;

import android.view.View;

import butterknife.ButterKnife;

import com.melranor.reference.R;

/**
 * Binds the minus, plus and counter views of the stepper; all three ids are required.
 */
public class Stepper$$ViewBinder<T extends Stepper> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.stepper_minus, "field 'minus'");
    target.minus = finder.castView(view, R.id.stepper_minus, "field 'minus'");
    view = finder.findRequiredView(source, R.id.stepper_plus, "field 'plus'");
    target.plus = finder.castView(view, R.id.stepper_plus, "field 'plus'");
    view = finder.findRequiredView(source, R.id.stepper_counter, "field 'counter'");
    target.counter = finder.castView(view, R.id.stepper_counter, "field 'counter'");
  }

  @Override public void unbind(T target) {
    target.minus = null;
    target.plus = null;
    target.counter = null;
  }
}
