/*
 * Connects the four view fields of a ModificationsPriceListViewHolder to the views in its row
 * layout. For each id, bind finds the required view in the source and casts it into the matching
 * holder field. The field name is passed along for ButterKnife's error message when a view is
 * missing or of the wrong type. unbind nulls the same four fields.
 */
package com.melranor.reference.views.adapters;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melranor.reference.R;
import com.melranor.reference.views.WebImageView;

public class ModificationsExtendedListAdapter$ModificationsPriceListViewHolder$$ViewBinder<T extends ModificationsExtendedListAdapter.ModificationsPriceListViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * The order of the four lookups does not matter, since each field is filled from its own id. All
   * four views must exist in the inflated layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.modificationIcon, "field 'modificationIcon'");
    target.modificationIcon = finder.castView(view, R.id.modificationIcon, "field 'modificationIcon'");
    view = finder.findRequiredView(source, R.id.modificationRadioButton, "field 'modificationRadioButton'");
    target.modificationRadioButton = finder.castView(view, R.id.modificationRadioButton, "field 'modificationRadioButton'");
    view = finder.findRequiredView(source, R.id.modificationTitle, "field 'modificationTitle'");
    target.modificationTitle = finder.castView(view, R.id.modificationTitle, "field 'modificationTitle'");
    view = finder.findRequiredView(source, R.id.modificationPrice, "field 'modificationPrice'");
    target.modificationPrice = finder.castView(view, R.id.modificationPrice, "field 'modificationPrice'");
  }

  /**
   * Clearing the references keeps the holder from holding on to the row's views after unbinding.
   */
  @Override public void unbind(T target) {
    target.modificationIcon = null;
    target.modificationRadioButton = null;
    target.modificationTitle = null;
    target.modificationPrice = null;
  }
}
