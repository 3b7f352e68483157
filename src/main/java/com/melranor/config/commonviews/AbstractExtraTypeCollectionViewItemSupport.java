/*
 * Pairs a factory that builds an item's View with a binder that wraps such a View in a
 * RecyclerView holder and then fills that holder from one item. The View returned by the creator
 * is the input the binder's create method takes, and configureVH then binds data to the holder it
 * returned.
 */
package com.melranor.config.commonviews;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

public class AbstractExtraTypeCollectionViewItemSupport<Item, ViewHolder extends RecyclerView.ViewHolder> {

    public final Binder<Item, ViewHolder> binder;
    public final ViewCreator creator;

    public interface ViewCreator {
        View view(Context context, ViewGroup parent);
    }

    public interface Binder<I, VH extends RecyclerView.ViewHolder> {
        VH create(View view);

        /**
         * Takes a holder already made by create and copies the fields of sourceData into its
         * views.
         */
        void configureVH(VH vh, I sourceData);
    }

    public AbstractExtraTypeCollectionViewItemSupport(Binder<Item, ViewHolder> binder, ViewCreator creator) {
        this.binder = binder;
        this.creator = creator;
    }

    static class ItemWithIcon extends RecyclerView.ViewHolder {

        private ImageView icon;
        private TextView title;


        /**
         * Leaves icon and title null, so any code reading them needs the three-argument
         * constructor.
         */
        public ItemWithIcon(View itemView) {
            super(itemView);
        }

        public ItemWithIcon(View baseView, ImageView icon, TextView title) {
            super(baseView);
            this.icon = icon;
            this.title = title;
        }
    }
}
