/*
 * Action1 bound to one activity that passes each Optional item to showRegionsOnMap for its side
 * effect.
 */
package com.melranor.reference.activity;

import com.annimon.stream.Optional;


import rx.functions.Action1;

final class MainDashboardActivity$$Lambda$24 implements Action1 {
    private final MainDashboardActivity arg$1;

    private MainDashboardActivity$$Lambda$24(MainDashboardActivity mainDashboardActivity) {
        this.arg$1 = mainDashboardActivity;
    }

    public static Action1 lambdaFactory$(MainDashboardActivity mainDashboardActivity) {
        // Each call builds a new action that holds the given activity.
        return new MainDashboardActivity$$Lambda$24(mainDashboardActivity);
    }

    @Override
    public void call(Object obj) {
        // An item that is not an Optional throws ClassCastException here.
        this.arg$1.showRegionsOnMap((Optional) obj);
    }
}
