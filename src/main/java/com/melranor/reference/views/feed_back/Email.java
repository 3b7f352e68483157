/*
 * Builds the EditText for a Field.Email and reports every edit through the listener inherited from
 * IFeedBackFieldController, together with a validity flag. Validity is worked out again on each
 * change with Patterns.EMAIL_ADDRESS. An optional field is always reported valid, whatever was
 * typed.
 */
package com.melranor.reference.views.feed_back;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.melranor.new_api.models.feedback.Field;
import com.melranor.reference.R;

/**
 * E-mail input. Like Phone, a required field is valid only when it holds a well-formed address.
 */
class Email extends IFeedBackFieldController<String, Field.Email> {

    private EditText editText;

    public Email(Field.Email field) {
        super(field);
    }

    @Override
    protected View getInnerView(Context context, ViewGroup viewGroup) {
        // With attachToRoot false, the parent supplies only layout params; the caller adds the
        // returned view.
        editText = (EditText) LayoutInflater.from(context).inflate(R.layout.feedback_text, viewGroup, false);
        if (field.required) {
            // Only required fields get this hint; optional ones keep whatever the layout sets.
            editText.setHint(context.getString(R.string.required_field));
        }
        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable ed) {
                String s = ed.toString();

                // For example, "ann@" in a required field gives false and an error; in an optional
                // field it stays true and no error is shown.
                boolean valid = true;
                if (field.required && !isValidEmail(s)) {
                    valid = false;
                }

                // The listener may not be set yet; validation and the error still happen without
                // it.
                if (listener != null) {
                    listener.onDataChanged(s, field, valid);
                }
                if (!valid) {
                    // context here is getInnerView's parameter, captured by the watcher.
                    editText.setError(context.getString(R.string.not_email));
                }
            }
        });
        return editText;
    }

    private boolean isValidEmail(CharSequence target) {
        // Empty text fails before the pattern runs, so a blank required field is invalid.
        return !TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }
}
