/*
 * A dialog button listener that passes the captured subscriber, the dialog and the button code to
 * the activity's static onRegionDialogOk.
 */
package com.melranor.reference.activity;

import android.content.DialogInterface;


import rx.Subscriber;

final class MainDashboardActivity$$Lambda$56 implements DialogInterface.OnClickListener {
    private final Subscriber arg$1;

    /**
     * Only the subscriber is captured, so the activity itself is not held by this listener.
     */
    private MainDashboardActivity$$Lambda$56(Subscriber subscriber) {
        this.arg$1 = subscriber;
    }

    public static DialogInterface.OnClickListener lambdaFactory$(Subscriber subscriber) {
        return new MainDashboardActivity$$Lambda$56(subscriber);
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // which is the button code from DialogInterface, for example BUTTON_POSITIVE, which is -1.
        // It is passed on unchanged.
        MainDashboardActivity.onRegionDialogOk(this.arg$1, dialogInterface, which);
    }
}
