/*
 * Butter Knife binder for the fragment: bind looks up the required region list view in the source
 * and stores it in the fragment's field, and unbind clears it.
 */
package com.melranor.reference.fragments;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.melranor.reference.R;

public class ChooseRegionFragment$$ViewBinder<T extends ChooseRegionFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.regionPickerList, "field 'regionPickerList'");
    target.regionPickerList = finder.castView(view, R.id.regionPickerList, "field 'regionPickerList'");
  }

  @Override public void unbind(T target) {
    // Drops the view reference so the fragment does not keep a destroyed view hierarchy.
    target.regionPickerList = null;
  }
}
