package com.melranor.reference.utils;

import android.content.Context;
import android.support.v7.app.AlertDialog;

import com.annimon.stream.function.Function;
import com.melranor.base.Functional;
import com.melranor.reference.R;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The app's common dialogs.
 */
public class Dialogs {

    /**
     * A message the user only acknowledges; onClose runs when the dialog goes away, by its button
     * or by back.
     */
    public static void showExitScreenDialog(Context context, Runnable onClose, String title, String message) {
        // The button only dismisses; onClose is left to the dismiss listener so it runs once,
        // whichever way the dialog closes.
        new AlertDialog.Builder(context, R.style.AppCompatAlertDialogStyle)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(context.getString(R.string.ok), (dialog, which) -> dialog.dismiss())
                .setOnDismissListener(dialog -> onClose.run())
                .show();
    }

    /**
     * A failed request: retry repeats it, cancel gives it up. Back counts as cancel. A null cancel
     * only closes the dialog.
     */
    public static void showNetworkErrorDialog(Context context, String message, Runnable retry, Runnable cancel) {
        // retry must be non-null; cancel may be null.
        new AlertDialog.Builder(context, R.style.AppCompatAlertDialogStyle)
                .setTitle(context.getString(R.string.network_error))
                .setMessage(message)
                .setPositiveButton(context.getString(R.string.try_again), (dialog, which) -> retry.run())
                .setNegativeButton(context.getString(R.string.cancel), (dialog, which) -> {
                    if (cancel != null) {
                        cancel.run();
                    }
                })
                .setOnCancelListener(dialog -> {
                    if (cancel != null) {
                        cancel.run();
                    }
                })
                .show();
    }

    /**
     * Lets the user tick several of values, starting from selected; at most max can be ticked at
     * once. OK hands the ticked ones to receiver, in the order of values; cancel leaves the choice
     * as it was. The min bound is the receiver's to check.
     */
    public static <T> void showMultiCouseDialog(Context context, String title, List<T> values, Set<T> selected,
                                                Function<T, String> toText, Functional.Receiver<Set<T>> receiver,
                                                int min, int max) {
        CharSequence[] texts = new CharSequence[values.size()];
        // Starts as the given selection, and the dialog writes each tick into this array.
        boolean[] checked = new boolean[values.size()];
        for (int i = 0; i < values.size(); i++) {
            texts[i] = toText.apply(values.get(i));
            checked[i] = selected.contains(values.get(i));
        }
        new AlertDialog.Builder(context, R.style.AppCompatAlertDialogStyle)
                .setTitle(title)
                .setMultiChoiceItems(texts, checked, (dialog, which, isChecked) -> {
                    // The array already holds the new tick, so with max 2 a third tick counts 3
                    // and is taken back.
                    int count = 0;
                    for (boolean c : checked) {
                        if (c) {
                            count++;
                        }
                    }
                    if (isChecked && count > max) {
                        // One too many: the tick is taken back.
                        checked[which] = false;
                        ((AlertDialog) dialog).getListView().setItemChecked(which, false);
                    }
                })
                .setPositiveButton(context.getString(R.string.ok), (dialog, which) -> {
                    // Keeps the order of values, not the order of ticking.
                    Set<T> result = new LinkedHashSet<>();
                    for (int i = 0; i < values.size(); i++) {
                        if (checked[i]) {
                            result.add(values.get(i));
                        }
                    }
                    receiver.onReceive(result);
                })
                .setNegativeButton(context.getString(R.string.cancel), null)
                .show();
    }
}
