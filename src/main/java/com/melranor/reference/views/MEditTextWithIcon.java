package com.melranor.reference.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Text input with an icon before it. The icon and the hint come from android:src and android:hint
 * in the layout; a required input marks its hint with an asterisk.
 */
public class MEditTextWithIcon extends LinearLayout {

    private final EditText input;
    private CharSequence hint;
    private boolean required;

    /**
     * Only the layout constructor exists, so the view is made from XML.
     */
    public MEditTextWithIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        // The ids are in ascending order, as obtainStyledAttributes needs.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.src, android.R.attr.hint});
        // Indexes follow the order of the array above. Without android:src the icon stays empty.
        Drawable drawable = a.getDrawable(0);
        hint = a.getText(1);
        a.recycle();

        ImageView icon = new ImageView(context);
        icon.setImageDrawable(drawable);
        // 32 dp in pixels, truncated: at density 2.625 that is 84.
        int size = (int) (32 * context.getResources().getDisplayMetrics().density);
        addView(icon, new LayoutParams(size, size));

        input = new EditText(context);
        input.setSingleLine(true);
        // Zero width with weight 1 gives the input all of the row the icon leaves.
        addView(input, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        showHint();
    }

    public void setRequired(boolean required) {
        this.required = required;
        showHint();
    }

    public void setInputType(int type) {
        input.setInputType(type);
    }

    public EditText getInput() {
        return input;
    }

    public String getValue() {
        return input.getText().toString();
    }

    private void showHint() {
        // The unmarked hint is kept separately, so switching required on and off never stacks
        // asterisks.
        input.setHint(required ? hint + " *" : hint);
    }
}
