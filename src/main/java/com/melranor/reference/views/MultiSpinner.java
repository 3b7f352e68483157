package com.melranor.reference.views;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.widget.Spinner;

import com.melranor.reference.R;

import java.util.List;

/**
 * Spinner that picks several entries at once: a click opens a multi-choice dialog, and OK hands
 * the chosen marks (same order as the items) to the listener. Cancel keeps the old marks. Its
 * caller (FlagViewController) only clicks it and shows the choice itself, so it shows no summary.
 */
public class MultiSpinner extends Spinner {

    public interface MultiSpinnerListener {
        void onItemsSelected(boolean[] selected);
    }

    private List<String> items;
    private boolean[] selected;
    private String title;
    private MultiSpinnerListener listener;

    public MultiSpinner(Context context) {
        super(context);
    }

    /**
     * selected is kept, not copied, and must have one mark per item. OK writes the new marks into
     * this same array.
     */
    public void setItems(List<String> items, boolean[] selected, String defaultText, MultiSpinnerListener listener) {
        this.items = items;
        this.selected = selected;
        this.listener = listener;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public boolean performClick() {
        // Ticks go to a copy, so Cancel or dismissing the dialog leaves selected as it was.
        final boolean[] marks = selected.clone();
        new AlertDialog.Builder(getContext(), R.style.AppCompatAlertDialogStyle)
                .setTitle(title)
                .setMultiChoiceItems(items.toArray(new String[items.size()]), marks,
                        (dialog, which, isChecked) -> marks[which] = isChecked)
                .setPositiveButton(getContext().getString(R.string.ok), (dialog, which) -> {
                    System.arraycopy(marks, 0, selected, 0, marks.length);
                    // The listener gets the caller's own array, now updated.
                    listener.onItemsSelected(selected);
                })
                .setNegativeButton(getContext().getString(R.string.cancel), null)
                .show();
        // setItems must have run before a click. Returning true without calling super keeps the
        // Spinner's own list from opening.
        return true;
    }
}
