/*
 * Binds the five view fields of a HolderIconTextUnderText to children of a source view by resource
 * id, and clears them again in unbind. Each lookup goes through findRequiredView, so a missing id
 * makes the bind fail. The TextView and ImageView fields are also passed through castView, while
 * deliver and clickArea stay plain View.
 */
package com.melranor.reference.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melranor.reference.R;

public class HolderIconTextUnderText$$ViewBinder<T extends HolderIconTextUnderText> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // The quoted description only names the field in the error raised when the lookup fails.
    view = finder.findRequiredView(source, R.id.deliver, "field 'deliver'");
    target.deliver = view;
    view = finder.findRequiredView(source, R.id.under_title, "field 'underText'");
    target.underText = finder.castView(view, R.id.under_title, "field 'underText'");
    view = finder.findRequiredView(source, R.id.icon, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.icon, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.view_icon_text_underText, "field 'clickArea'");
    target.clickArea = view;
    view = finder.findRequiredView(source, R.id.text, "field 'textView'");
    target.textView = finder.castView(view, R.id.text, "field 'textView'");
  }

  /**
   * Sets every bound field back to null so the holder no longer references the views.
   */
  @Override public void unbind(T target) {
    target.deliver = null;
    target.underText = null;
    target.imageView = null;
    target.clickArea = null;
    target.textView = null;
  }
}
