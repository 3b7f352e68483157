/*
 * Shows one single-choice filter as a row with the title of the chosen key, and changes the choice
 * through a dialog that lists every key's title. The constructor makes the controller a listener
 * of the shared state, so onChange rewrites the row after each setSelected. getView must have
 * found the text view before the first change arrives.
 */
package com.melranor.reference.filters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.melranor.client.models.filters.FilterState;
import com.melranor.client.models.filters.FilteringSingle;
import com.melranor.reference.R;

import java.util.List;

/**
 * Row of a filter of which one value may be chosen: a click lists the values, the chosen one is
 * shown on the row.
 */
public class SingleViewController extends FilterViewController<FilteringSingle.SingleState, FilteringSingle> {
    private TextView title;

    public SingleViewController(FilteringSingle.SingleState state, FilteringSingle filter) {
        super(state, filter);
        m_state.addLister(this);
    }

    @NonNull
    @Override
    public View getView(Context context, ViewGroup parent, boolean toRoot) {
        View resultView = LayoutInflater.from(context).inflate(R.layout.filter_flag_view, parent, toRoot);
        ((TextView) resultView.findViewById(R.id.filter_view_title)).setText(m_filter.getTitle());
        title = (TextView) resultView.findViewById(R.id.button);
        resultView.setOnClickListener(l -> {
            // Titles are built in key order, so a dialog index maps back to its key through
            // keys.get(which).
            List<String> keys = m_filter.getKeys();
            String[] titles = Stream.of(keys).map(m_filter::getTitle).collect(Collectors.toList())
                    .toArray(new String[keys.size()]);
            // With nothing selected, or with a selected key missing from the keys, indexOf returns
            // -1 and the dialog opens with no item checked.
            int checked = keys.indexOf(m_state.getSelected().orElse(null));
            new AlertDialog.Builder(context, R.style.AppCompatAlertDialogStyle)
                    .setTitle(m_filter.getTitle())
                    .setSingleChoiceItems(titles, checked, (dialog, which) -> {
                        // Picking an item both sets the state and closes the dialog. The dialog
                        // has no OK button and offers no way to clear the choice.
                        m_state.setSelected(keys.get(which));
                        dialog.dismiss();
                    })
                    .show();
        });
        // Fills the row before the view is returned.
        onChange(m_state);
        return resultView;
    }

    @Override
    public void onChange(FilterState filterState) {
        FilteringSingle.SingleState state = (FilteringSingle.SingleState) filterState;
        // Shows the choose prompt while nothing is selected.
        title.setText(state.getSelected()
                .map(m_filter::getTitle)
                .orElse(title.getContext().getString(R.string.choose)));
    }
}
