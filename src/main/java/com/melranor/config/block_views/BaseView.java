package com.melranor.config.block_views;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import com.melranor.config.common.Config;

/**
 * A block of a config screen built from its model M; texts and colours named in the model are
 * resolved through the config.
 */
public abstract class BaseView<M> {

    protected final M model;

    public BaseView(M model) {
        this.model = model;
    }

    /**
     * Builds the block's view; with attach it is also added to root.
     */
    public View build(Context context, @NonNull ViewGroup root, boolean attach) {
        // Subclasses build in buildView, and callers always come in through build.
        return buildView(context, root, attach);
    }

    protected abstract View buildView(Context context, @NonNull ViewGroup root, boolean attach);

    /**
     * The config's text for that string id; an id the config does not know is shown as it is.
     */
    protected String getText(String id, Context context) {
        // A null id gives null, which callers take as "no text"; CollectionView then adds no title
        // row.
        return id == null ? null : Config.get().provider().getString(id, context);
    }

    /**
     * A "#RRGGBB" colour or the name of one of the config's colours; null when there is none.
     */
    protected Integer getColor(String name, Context context) {
        return Config.get().getColors().getColorForName(context, name);
    }

    public static int convertDpToPx(Context context, int dp) {
        // Rounded to the nearest pixel: 10 dp at density 1.5 is 15 px, and 160 dp at density 2.75
        // is 440 px.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }
}
