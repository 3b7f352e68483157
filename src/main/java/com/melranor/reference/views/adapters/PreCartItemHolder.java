/*
 * Holds the views of one pre-cart row; the constructor binds all four annotated fields from the
 * given view through ButterKnife, so they are set once construction returns.
 */
package com.melranor.reference.views.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melranor.reference.R;
import com.melranor.reference.views.Stepper;

public class PreCartItemHolder {

    @Bind(R.id.stepper_precart) public Stepper stepper;
    @Bind(R.id.fragment_precart_item_total_cost) public TextView totalCost;
    @Bind(R.id.fragment_precart_item_title) public TextView title;
    @Bind(R.id.fragment_precart_item_cost) public TextView cost;

    public PreCartItemHolder(View view) {
        ButterKnife.bind(this, view);
    }

}
