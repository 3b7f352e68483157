package com.melranor.reference.utils;

import android.content.Context;
import android.text.InputType;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melranor.cabinet_api.models.response.SignUpField;

/**
 * One row of the registration form: the field's title above its input. It keeps the server's
 * field id, type and required flag, so the form can read the values back by id.
 */
public class CabinetRegFieldView extends LinearLayout {

    private final TextView textView;
    private final EditText editText;
    private boolean required;
    private SignUpField.RegFieldType type;
    private String fieldId;

    public CabinetRegFieldView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        // The row itself fills its parent's width and wraps its height.
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        textView = new TextView(context);
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        editText = new EditText(context);
        // Plain single-line text for every field type; setType only stores the type.
        editText.setInputType(InputType.TYPE_CLASS_TEXT);
        editText.setSingleLine(true);
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public boolean isRequired() {
        return required;
    }

    /**
     * A required field shows an asterisk as its hint.
     */
    public void setRequired(boolean required) {
        this.required = required;
        // A null hint clears the asterisk when the field stops being required.
        editText.setHint(required ? "*" : null);
    }

    public SignUpField.RegFieldType getType() {
        return type;
    }

    public void setType(SignUpField.RegFieldType type) {
        this.type = type;
    }

    public String getFieldId() {
        return fieldId;
    }

    public void setFieldId(String fieldId) {
        this.fieldId = fieldId;
    }

    public TextView getTextView() {
        return textView;
    }

    public EditText getEditText() {
        return editText;
    }

    /**
     * Marks the input with the message and moves the focus to it.
     */
    public void setInputError(String error) {
        editText.setError(error);
        // The error popup shows only while the input has focus, so focus is moved to it.
        editText.requestFocus();
    }
}
