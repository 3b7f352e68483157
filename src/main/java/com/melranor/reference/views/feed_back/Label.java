/*
 * Static text field: shows the field's fixed text and reports it once as valid data when a
 * listener is attached.
 */
package com.melranor.reference.views.feed_back;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melranor.new_api.models.feedback.Field;
import com.melranor.reference.R;

public class Label extends IFeedBackFieldController<String, Field.Label> {

    public Label(Field.Label field) {
        super(field);
    }

    @Override
    protected View getInnerView(Context context, ViewGroup viewGroup) {
        TextView textView = (TextView) LayoutInflater.from(context).inflate(R.layout.feedback_label, viewGroup, false);
        textView.setText(field.text);
        return textView;
    }

    @Override
    public void setListener(Listener<String> listener) {
        // The label has no input, so this single call is its only report; the listener is not
        // stored in the base field.
        listener.onDataChanged(field.text, field, true);
    }
}
