/*
 * Binds and unbinds ModificationsFragment's RecyclerView field. bind looks up the required view
 * with id modificationsList in source and fails if it is absent, then casts it into the field.
 * unbind sets the field back to null.
 */
package com.melranor.reference.fragments.goods;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.melranor.reference.R;

public class ModificationsFragment$$ViewBinder<T extends ModificationsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.modificationsList, "field 'modificationsRecyclerView'");
    target.modificationsRecyclerView = finder.castView(view, R.id.modificationsList, "field 'modificationsRecyclerView'");
  }

  @Override public void unbind(T target) {
    target.modificationsRecyclerView = null;
  }
}
