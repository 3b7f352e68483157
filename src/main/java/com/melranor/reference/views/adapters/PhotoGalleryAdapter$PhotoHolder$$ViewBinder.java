/*
 * Wires a photo row's views into PhotoGalleryAdapter.PhotoHolder, binding the image and title by
 * id into its public fields and nulling them on unbind so the holder keeps no view references.
 */
package com.melranor.reference.views.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melranor.reference.R;

public class PhotoGalleryAdapter$PhotoHolder$$ViewBinder<T extends PhotoGalleryAdapter.PhotoHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image, "field 'webImageView'");
    // castView fails if the view under R.id.image is not the field's declared type.
    target.webImageView = finder.castView(view, R.id.image, "field 'webImageView'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
  }

  @Override public void unbind(T target) {
    target.webImageView = null;
    target.title = null;
  }
}
