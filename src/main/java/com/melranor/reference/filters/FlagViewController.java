/*
 * Shows a flag filter as a row whose button text lists the chosen flags, and lets the user pick
 * several flags from a multi-select spinner. The constructor registers the controller on its
 * state, so every notyfiListers call reaches onChange. getView inflates the row, keeps the
 * button's text view and wires up the click handler. That handler writes the spinner's choices
 * into the state's selected-flag map and notifies listeners, and onChange then rebuilds the button
 * text from that map. onChange does nothing until getView has set the button view.
 */
package com.melranor.reference.filters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.melranor.client.models.filters.FilterState;
import com.melranor.client.models.filters.FilteringFlag;
import com.melranor.reference.R;
import com.melranor.reference.ReferenceApplication;
import com.melranor.reference.views.MultiSpinner;

import java.util.HashMap;
import java.util.List;

public class FlagViewController extends FilterViewController<FilteringFlag.FilterFlagState, FilteringFlag> {
    /**
     * Null until getView runs, which is why onChange checks it before use.
     */
    private TextView title;

    public FlagViewController(FilteringFlag.FilterFlagState state, FilteringFlag filteringFlag) {
        super(state, filteringFlag);
        m_state.addLister(this);
    }

    @NonNull
    @Override
    public View getView(Context context, ViewGroup parent, boolean toRoot) {
        View resultView = LayoutInflater.from(context).inflate(R.layout.filter_flag_view, parent, toRoot);
        ((TextView) resultView.findViewById(R.id.filter_view_title)).setText(m_filter.getTitle());
        title = (TextView) resultView.findViewById(R.id.button);
        title.setText(context.getString(R.string.choose));
        resultView.setOnClickListener(l -> {
            MultiSpinner multiSpinner = new MultiSpinner(context);
            // One ordered key list drives the spinner labels, the initial checks and the
            // write-back, so index i means the same flag in all three.
            List<String> titlesId = Stream.of(m_state.getFlags().keySet()).collect(Collectors.toList());
            List<String> titles = Stream.of(titlesId).map(m_filter::getTitle).collect(Collectors.toList());
            boolean[] selecteds = new boolean[titles.size()];
            for (int i = 0; i < selecteds.length; i++) {
                // Every flag key needs an entry in the selected-flag map, because the stored
                // Boolean is unboxed here.
                selecteds[i] = m_state.getSelectedFlags().get(titlesId.get(i));
            }
            multiSpinner.setItems(titles, selecteds, m_filter.getTitle(), selectedItems -> {
                for (int i = 0; i < selectedItems.length; i++) {
                    m_state.getSelectedFlags().put(titlesId.get(i), selectedItems[i]);
                }
                m_state.notyfiListers();
            });
            multiSpinner.setTitle(m_filter.getTitle());
            multiSpinner.performClick();
        });
        // Fires onChange right away so the button shows the current selection rather than the
        // placeholder.
        m_state.notyfiListers();
        return resultView;
    }

    @Override
    public void onChange(FilterState filterState) {
        FilteringFlag.FilterFlagState state = (FilteringFlag.FilterFlagState) filterState;

        if (title != null) {
            HashMap<String, Boolean> selectedFlags = state.getSelectedFlags();
            // Labels follow the filter's key order, not the spinner's order, and are read from the
            // state's flag map.
            List<String> selectedTitle = Stream.of(m_filter.getKeys())
                    .filter(key -> selectedFlags.get(key))
                    .map(key -> m_state.getFlags().get(key))
                    .collect(Collectors.toList());
            String result = "";
            if (selectedTitle.size() == 0) {
                title.setText(ReferenceApplication.getInstance().getBaseContext().getString(R.string.choose));
            } else {
                // joins the selected flag titles with ", "
                result += selectedTitle.get(0);
                // With selected labels A, B and C, result grows from A to A, B and then to A, B,
                // C.
                for (int i = 1; i < selectedTitle.size(); i++) {
                    result += ", ".concat(selectedTitle.get(i));
                }
                if (result.length() > 0) {
                    title.setText(result);
                } else {
                    if (title.getMeasuredWidth() > title.getPaint().measureText(result)) {
                        result += "...";
                    }
                }
                title.setText(result);

            }
        }
    }
}
