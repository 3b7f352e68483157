/*
 * Action1 bound to one activity. Each Optional item is handed to that activity's
 * showRegionsLoadError, and nothing is returned to the stream.
 */
package com.melranor.reference.activity;

import com.annimon.stream.Optional;


import rx.functions.Action1;

final class MainDashboardActivity$$Lambda$20 implements Action1 {
    private final MainDashboardActivity arg$1;

    private MainDashboardActivity$$Lambda$20(MainDashboardActivity mainDashboardActivity) {
        this.arg$1 = mainDashboardActivity;
    }

    public static Action1 lambdaFactory$(MainDashboardActivity mainDashboardActivity) {
        // Each call creates a new action that holds the given activity.
        return new MainDashboardActivity$$Lambda$20(mainDashboardActivity);
    }

    @Override
    public void call(Object obj) {
        // The item is cast to Optional, so another type throws ClassCastException here.
        this.arg$1.showRegionsLoadError((Optional) obj);
    }
}
