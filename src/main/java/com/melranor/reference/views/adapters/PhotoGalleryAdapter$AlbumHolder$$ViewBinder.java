/*
 * Wires an album row's views into PhotoGalleryAdapter.AlbumHolder: bind looks up the image, count
 * and title views by id and casts them into the holder's public fields, and unbind clears those
 * fields again.
 */
package com.melranor.reference.views.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melranor.reference.R;

public class PhotoGalleryAdapter$AlbumHolder$$ViewBinder<T extends PhotoGalleryAdapter.AlbumHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the row, and the quoted field name is what
    // that error reports.
    view = finder.findRequiredView(source, R.id.image, "field 'webImageView'");
    target.webImageView = finder.castView(view, R.id.image, "field 'webImageView'");
    view = finder.findRequiredView(source, R.id.count, "field 'count'");
    target.count = finder.castView(view, R.id.count, "field 'count'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
  }

  @Override public void unbind(T target) {
    target.webImageView = null;
    target.count = null;
    target.title = null;
  }
}
