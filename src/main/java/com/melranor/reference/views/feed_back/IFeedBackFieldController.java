/*
 * Base for feedback form fields that builds a titled row around a subclass-supplied input view.
 * Subclasses create the widget in getInnerView and report each value change, with a validity flag,
 * through the one listener.
 */
package com.melranor.reference.views.feed_back;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melranor.new_api.models.feedback.Field;
import com.melranor.reference.R;

public abstract class IFeedBackFieldController<Data, T extends Field<Data>> {

    public final T field;

    protected Listener<Data> listener;

    protected IFeedBackFieldController(T field) {
        this.field = field;
    }

    public View getView(Context context, ViewGroup viewGroup) {
        // Inflated without attaching so the inner view can be added first; the row is attached to
        // viewGroup at the end, so callers must not add the returned view again.
        ViewGroup root = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.feedback_root, viewGroup, false);
        ((TextView) root.findViewById(R.id.feedback_field_title)).setText(field.title);
        View innerView = getInnerView(context, root);
        root.addView(innerView);
        viewGroup.addView(root);
        return root;
    }

    public void setListener(Listener<Data> listener) {
        this.listener = listener;
    }

    protected abstract View getInnerView(Context context, ViewGroup viewGroup);

    public interface Listener<T> {

        void onDataChanged(T data, Field<T> field, boolean valid);
    }

}
