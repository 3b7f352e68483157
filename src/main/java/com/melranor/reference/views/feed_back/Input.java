/*
 * Single-line text field controller: after each edit it reports the full text and whether it
 * passes the required check, and shows an error when a required field is empty.
 */
package com.melranor.reference.views.feed_back;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.melranor.new_api.models.feedback.Field;
import com.melranor.reference.R;

class Input extends IFeedBackFieldController<String, Field.Input> {
    private EditText editText;

    protected Input(Field.Input field) {
        super(field);
    }

    @Override
    protected View getInnerView(Context context, ViewGroup viewGroup) {
        editText = (EditText) LayoutInflater.from(context).inflate(R.layout.feedback_text, viewGroup, false);
        if (field.required) {
            editText.setHint(context.getString(R.string.required_field));
        }
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                boolean valid = true;
                // Only an empty required field is invalid; any non-empty text, even spaces,
                // passes, and a non-required field is always valid.
                if (field.required && s.length() <= 0) {
                    valid = false;
                }
                // Edits made before setListener are not reported, because of this null check.
                if (listener != null) {
                    listener.onDataChanged(s.toString(), field, valid);
                }
                if (!valid) {
                    // Uses the same required-field string as the hint, shown as an inline error.
                    editText.setError(context.getString(R.string.required_field));
                }
            }
        });

        return editText;
    }
}
