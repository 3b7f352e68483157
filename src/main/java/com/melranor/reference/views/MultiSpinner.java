package com.melranor.reference.views;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.melranor.reference.R;

import java.util.List;

/**
 * Spinner that picks several entries at once: a click opens a multi-choice dialog, and OK hands
 * the chosen marks (same order as the items) to the listener. Cancel keeps the old marks.
 */
public class MultiSpinner extends Spinner {

    public interface MultiSpinnerListener {
        void onItemsSelected(boolean[] selected);
    }

    private List<String> items;
    private boolean[] selected;
    private String defaultText;
    private String title;
    private MultiSpinnerListener listener;

    public MultiSpinner(Context context) {
        super(context);
    }

    /**
     * defaultText is shown while no entry is marked.
     */
    public void setItems(List<String> items, boolean[] selected, String defaultText, MultiSpinnerListener listener) {
        this.items = items;
        this.selected = selected;
        this.defaultText = defaultText;
        this.listener = listener;
        showSummary();
    }

    public void setTitle(String title) {
        this.title = title;
    }

    private void showSummary() {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < items.size(); i++) {
            if (selected[i]) {
                if (text.length() > 0) text.append(", ");
                text.append(items.get(i));
            }
        }
        String summary = text.length() > 0 ? text.toString() : defaultText;
        setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, new String[]{summary}));
    }

    @Override
    public boolean performClick() {
        final boolean[] marks = selected.clone();
        new AlertDialog.Builder(getContext(), R.style.AppCompatAlertDialogStyle)
                .setTitle(title)
                .setMultiChoiceItems(items.toArray(new String[items.size()]), marks,
                        (dialog, which, isChecked) -> marks[which] = isChecked)
                .setPositiveButton(getContext().getString(R.string.ok), (dialog, which) -> {
                    System.arraycopy(marks, 0, selected, 0, marks.length);
                    showSummary();
                    listener.onItemsSelected(selected);
                })
                .setNegativeButton(getContext().getString(R.string.cancel), null)
                .show();
        return true;
    }
}
