/*
 * Shows one number-range filter as a row whose right-hand text reads "from - to", and edits the
 * range through a dialog with two number fields. The constructor registers the controller as a
 * listener of the shared range state, so the row text follows every setRange, whether it is made
 * here or elsewhere. getView must find the text view before any change arrives, because onChange
 * writes to it.
 */
package com.melranor.reference.filters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melranor.client.models.filters.FilterState;
import com.melranor.client.models.filters.FilteringRange;
import com.melranor.reference.R;

/**
 * Row of a number range filter: a click asks for the two bounds, the chosen range is shown on the
 * row. A bound left empty or not a number keeps the filter's own bound.
 */
public class RangeViewController extends FilterViewController<FilteringRange.FilterRangeState, FilteringRange> {
    /**
     * Right-hand text of the row. getView sets it and onChange rewrites it.
     */
    private TextView title;

    public RangeViewController(FilteringRange.FilterRangeState state, FilteringRange filter) {
        super(state, filter);
        m_state.addLister(this);
    }

    @NonNull
    @Override
    public View getView(Context context, ViewGroup parent, boolean toRoot) {
        View resultView = LayoutInflater.from(context).inflate(R.layout.filter_flag_view, parent, toRoot);
        ((TextView) resultView.findViewById(R.id.filter_view_title)).setText(m_filter.getTitle());
        title = (TextView) resultView.findViewById(R.id.button);
        // Each click builds fresh fields prefilled from the state's current bounds, so text left
        // in a cancelled dialog is not kept.
        resultView.setOnClickListener(l -> {
            LinearLayout bounds = new LinearLayout(context);
            EditText from = boundField(context, m_state.getFrom());
            EditText to = boundField(context, m_state.getTo());
            // Zero width with weight 1 splits the dialog row equally between the two fields.
            bounds.addView(from, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            bounds.addView(to, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            // OK sets both bounds in one setRange call, with each field parsed on its own. Cancel
            // only closes the dialog and leaves the state untouched.
            new AlertDialog.Builder(context, R.style.AppCompatAlertDialogStyle)
                    .setTitle(m_filter.getTitle())
                    .setView(bounds)
                    .setPositiveButton(context.getString(R.string.ok), (dialog, which) ->
                            m_state.setRange(parse(from, m_filter.getMin()), parse(to, m_filter.getMax())))
                    .setNegativeButton(context.getString(R.string.cancel), null)
                    .show();
        });
        // Fills the row text from the current state before the view is returned.
        onChange(m_state);
        return resultView;
    }

    private static EditText boundField(Context context, double value) {
        EditText field = new EditText(context);
        field.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        field.setText(format(value));
        return field;
    }

    /**
     * parseDouble trims surrounding whitespace and throws on empty text. For example, "" gives
     * otherwise and " 12.5 " gives 12.5.
     */
    private static double parse(EditText field, double otherwise) {
        try {
            return Double.parseDouble(field.getText().toString());
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    /**
     * Whole values print without a decimal part: 5.0 gives "5", while 2.5 stays "2.5".
     */
    private static String format(double value) {
        return value == Math.rint(value) ? String.valueOf((long) value) : String.valueOf(value);
    }

    @Override
    public void onChange(FilterState filterState) {
        FilteringRange.FilterRangeState state = (FilteringRange.FilterRangeState) filterState;
        // For example, a state from 0.0 to 1500.0 shows "0 - 1500".
        title.setText(format(state.getFrom()) + " - " + format(state.getTo()));
    }
}
