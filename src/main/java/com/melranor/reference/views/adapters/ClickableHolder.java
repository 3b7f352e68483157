package com.melranor.reference.views.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Holder whose clickArea is the view ClickableAdapter tags with the row's item and listens on.
 */
public abstract class ClickableHolder extends RecyclerView.ViewHolder {

    public View clickArea;

    public ClickableHolder(View itemView) {
        super(itemView);
        // This is the whole row by default. A subclass can point it at a child so that only that
        // part is clickable.
        clickArea = itemView;
    }
}
