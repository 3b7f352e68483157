/*
 * Wires the loading row's progress bar into PhotoGalleryAdapter.ProgressHolder, looking it up by
 * R.id.progress_view on bind and clearing the field on unbind.
 */
package com.melranor.reference.views.adapters;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.melranor.reference.R;

public class PhotoGalleryAdapter$ProgressHolder$$ViewBinder<T extends PhotoGalleryAdapter.ProgressHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.progress_view, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progress_view, "field 'progressBar'");
  }

  /**
   * Clearing the field drops the holder's reference to the row's view.
   */
  @Override public void unbind(T target) {
    target.progressBar = null;
  }
}
