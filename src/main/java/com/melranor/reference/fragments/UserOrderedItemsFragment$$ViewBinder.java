/*
 * Finds the progress bar and the ordered-items list in the source view and stores them in the
 * fragment's two fields; unbind sets both to null again.
 */
package com.melranor.reference.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.melranor.reference.R;

/**
 * Generated class from Butter Knife. Do not modify!
 */
public class UserOrderedItemsFragment$$ViewBinder<T extends com.melranor.reference.fragments.UserOrderedItemsFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // Each lookup passes the field's description so that a layout missing this id fails with a
        // message naming the field, and the result is cast to the field's view type.
        view = finder.findRequiredView(source, R.id.progress, "field 'progressBar'");
        target.progressBar = finder.castView(view, R.id.progress, "field 'progressBar'");
        view = finder.findRequiredView(source, R.id.cabinet_ordered_items_list, "field 'orderedItemsRecyclerView'");
        target.orderedItemsRecyclerView = finder.castView(view, R.id.cabinet_ordered_items_list, "field 'orderedItemsRecyclerView'");
    }

    @Override
    public void unbind(T target) {
        target.progressBar = null;
        target.orderedItemsRecyclerView = null;
    }
}
