/*
 * Looks up the recycler view and the progress view in the source by id and assigns them to the
 * fragment's fields, and bind fails when either view is missing.
 */
package com.melranor.reference.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.melranor.reference.R;

public class GalleryFragment$$ViewBinder<T extends GalleryFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_album_listView, "field 'layout'");
    target.layout = finder.castView(view, R.id.fragment_album_listView, "field 'layout'");
    view = finder.findRequiredView(source, R.id.progress_view, "field 'progressView'");
    target.progressView = view;
  }

  @Override public void unbind(T target) {
    // Clearing both fields means the fragment keeps no references to the views after they are torn
    // down.
    target.layout = null;
    target.progressView = null;
  }
}
