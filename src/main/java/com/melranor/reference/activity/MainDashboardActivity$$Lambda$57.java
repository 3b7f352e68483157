/*
 * A dialog button listener that passes the captured subscriber, the dialog and the button code to
 * the activity's static onRegionDialogCancel.
 */
package com.melranor.reference.activity;

import android.content.DialogInterface;


import rx.Subscriber;

final class MainDashboardActivity$$Lambda$57 implements DialogInterface.OnClickListener {
    private final Subscriber arg$1;

    /**
     * Built from a single subscriber, like MainDashboardActivity$$Lambda$56, so one dialog's OK
     * and Cancel buttons can both report to the same subscriber.
     */
    private MainDashboardActivity$$Lambda$57(Subscriber subscriber) {
        this.arg$1 = subscriber;
    }

    public static DialogInterface.OnClickListener lambdaFactory$(Subscriber subscriber) {
        return new MainDashboardActivity$$Lambda$57(subscriber);
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // which is BUTTON_NEGATIVE, -2, when the negative button is wired to this listener.
        MainDashboardActivity.onRegionDialogCancel(this.arg$1, dialogInterface, which);
    }
}
