/*
 * Binds the title and value TextViews of a ModificationView by resource id, and nulls both again
 * in unbind.
 */
package com.melranor.reference.views;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melranor.reference.R;

public class ModificationView$$ViewBinder<T extends ModificationView> implements ButterKnife.ViewBinder<T> {
  /**
   * Both lookups are required, so a missing id fails the bind. The quoted strings only label the
   * field in the error raised when a lookup or cast fails.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.modification_title, "field 'modTitle'");
    target.modTitle = finder.castView(view, R.id.modification_title, "field 'modTitle'");
    view = finder.findRequiredView(source, R.id.modification_value, "field 'currentValue'");
    target.currentValue = finder.castView(view, R.id.modification_value, "field 'currentValue'");
  }

  @Override public void unbind(T target) {
    target.modTitle = null;
    target.currentValue = null;
  }
}
