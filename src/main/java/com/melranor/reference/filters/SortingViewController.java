/*
 * Builds a sorting row from the same layout as the flag filter and shows the current sort, or a
 * placeholder when none is set. Clicking the row opens a dialog that lists every offered sort by
 * its localised name. Picking one passes that sort to the listener and updates the button text.
 */
package com.melranor.reference.filters;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.melranor.base.Functional;
import com.melranor.client.models.SortingType;
import com.melranor.reference.R;

import java.util.List;

public class SortingViewController {
    public static View createView(ViewGroup parent, boolean toRoot, SortingType current, Functional.ChangeListener<SortingType> listener, List<SortingType> sorts) {
        Context context = parent.getContext();
        View resultView = LayoutInflater.from(context).inflate(R.layout.filter_flag_view, parent, toRoot);
        ((TextView) resultView.findViewById(R.id.filter_view_title)).setText(context.getString(R.string.sorting));
        TextView title = (TextView) resultView.findViewById(R.id.button);
        if (current == null) {
            title.setText(context.getString(R.string.choose));
        } else {
            title.setText(current.localisedName());
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AppCompatAlertDialogStyle)
                .setTitle(context.getString(R.string.choose_sort));
        // The labels are built once, in the same order as sorts, so the dialog's which index maps
        // straight back to a sort.
        String[] titles = Stream.of(sorts)
                .map(SortingType::localisedName)
                .collect(Collectors.toList()).toArray(new String[sorts.size()]);
        resultView.setOnClickListener(l -> {
            // The row keeps one builder, and each click shows a new dialog built from it.
            builder.setItems(titles,
                    (dialog, which) -> {
                        listener.onChange(sorts.get(which));
                        title.setText(sorts.get(which).localisedName());
                    }).show();
        });
        return resultView;
    }
}
