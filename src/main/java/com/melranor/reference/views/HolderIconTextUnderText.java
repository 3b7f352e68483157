/*
 * Holder for a deliver view, a click area, an icon and two text views found inside a given view.
 * The constructor binds them at once through ButterKnife, so every field is set as soon as the
 * holder is built.
 */
package com.melranor.reference.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melranor.reference.R;

public class HolderIconTextUnderText {
    @Bind(R.id.deliver)
    public View deliver;

    @Bind(R.id.under_title)
    public TextView underText;

    @Bind(R.id.icon)
    public ImageView imageView;

    @Bind(R.id.view_icon_text_underText)
    public View clickArea;

    @Bind(R.id.text)
    public TextView textView;


    public HolderIconTextUnderText(View view){
        ButterKnife.bind(this, view);
    }
}
