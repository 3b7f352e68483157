/*
 * Phone number field controller: formats input as a phone number while typing and after each edit
 * reports the text with a validity flag, showing an error when a required field holds no phone
 * number.
 */
package com.melranor.reference.views.feed_back;

import android.content.Context;
import android.telephony.PhoneNumberFormattingTextWatcher;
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

class Phone extends IFeedBackFieldController<String, Field.Phone> {

    private EditText editText;

    public Phone(Field.Phone field) {
        super(field);
    }

    @Override
    public View getInnerView(Context context, ViewGroup viewGroup) {
        editText = (EditText) LayoutInflater.from(context).inflate(R.layout.feedback_phone, viewGroup, false);
        if (field.required) {
            editText.setHint(context.getString(R.string.required_field));
        }
        // Registered first, so on each change it runs before the validating watcher below.
        editText.addTextChangedListener(new PhoneNumberFormattingTextWatcher());
        // The phone input type brings up a keypad meant for digits and dial symbols.
        editText.setInputType(InputType.TYPE_CLASS_PHONE);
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

                boolean valid = true;
                // Non-required fields are valid whatever they hold; a required one needs non-empty
                // text matching Patterns.PHONE, so an empty required field is invalid.
                if (field.required && !isValidPhone(s)) {
                    valid = false;
                }

                // As in the other text fields, edits made before setListener are not reported.
                if (listener != null) {
                    listener.onDataChanged(s, field, valid);
                }
                if (!valid) {
                    editText.setError(context.getString(R.string.not_phone_number));
                }
            }
        });
        return editText;
    }

    /**
     * Checks emptiness first, then requires the whole string to match the platform phone pattern,
     * since matches() anchors both ends.
     */
    private boolean isValidPhone(CharSequence target) {
        return !TextUtils.isEmpty(target) && Patterns.PHONE.matcher(target).matches();
    }


}
