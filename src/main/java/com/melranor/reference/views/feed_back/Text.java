/*
 * Multi-line text field controller: at least three lines tall with text starting at the top, it
 * reports the full text after each edit and flags a required field left empty.
 */
package com.melranor.reference.views.feed_back;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.melranor.new_api.models.feedback.Field;
import com.melranor.reference.R;

class Text extends IFeedBackFieldController<String, Field.Text> {

    private EditText editText;

    public Text(Field.Text field) {
        super(field);
    }

    @Override
    public View getInnerView(Context context, ViewGroup viewGroup) {
        editText = (EditText) LayoutInflater.from(context).inflate(R.layout.feedback_text, viewGroup, false);
        if (field.required) {
            editText.setHint(context.getString(R.string.required_field));
        }
        // Turning off single-line mode lets Enter insert line breaks and lets text wrap over the
        // minimum three lines.
        editText.setSingleLine(false);
        editText.setMinLines(3);
        // Top gravity keeps the text at the first line instead of the vertical centre of the
        // taller box.
        editText.setGravity(Gravity.TOP);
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
                // Validity is only about emptiness: required text of length zero is invalid, and a
                // non-required field always passes.
                if (field.required && s.length() <= 0) {
                    valid = false;
                }
                // Without a listener the change is dropped, so edits made before setListener are
                // not reported.
                if (listener != null) {
                    listener.onDataChanged(s.toString(), field, valid);
                }
                if (!valid) {
                    editText.setError(context.getString(R.string.required_field));
                }
            }
        });
        return editText;
    }
}
