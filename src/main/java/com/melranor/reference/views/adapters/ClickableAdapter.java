/*
 * Gives a RecyclerView adapter one shared click listener. Each bind stores the row's item and
 * position as a tag on the holder's click area. A click reads that tag back and passes both to
 * onItemClick.
 */
package com.melranor.reference.views.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.melranor.reference.R;

public abstract class ClickableAdapter<VH extends ClickableHolder, ITEM> extends RecyclerView.Adapter<VH> {

    protected abstract ITEM getItem(int position);

    protected abstract void onItemClick(
            ITEM item,
            int position
    );

    /**
     * One listener instance serves every row. A view clicked without an IndexedItem tag is
     * ignored, not treated as an error.
     */
    protected final View.OnClickListener listener = view -> {
        @SuppressWarnings("unchecked") IndexedItem<ITEM> pair
                = (IndexedItem<ITEM>) view.getTag(R.id.AbstractTag);
        if (null != pair) {
            onItemClick(pair.item, pair.position);
        }
    };

    @Override
    public void onBindViewHolder(
            final VH holder,
            int position
    ) {
        // The item and position are fixed at bind time, so subclasses overriding this must call it
        // or the row gets no tag and no listener.
        holder.clickArea.setTag(
                R.id.AbstractTag,
                new IndexedItem<>(getItem(position), position)
        );
        holder.clickArea.setOnClickListener(listener);
    }


    public static class IndexedItem<T> {

        final T item;
        final int position;

        public IndexedItem(
                T item,
                int position
        ) {
            this.item = item;
            this.position = position;
        }
    }
}
