/*
 * Action1 bound to one activity that hands each Boolean item to onRegionKept and returns nothing.
 */
package com.melranor.reference.activity;


import rx.functions.Action1;

final class MainDashboardActivity$$Lambda$29 implements Action1 {
    private final MainDashboardActivity arg$1;

    private MainDashboardActivity$$Lambda$29(MainDashboardActivity mainDashboardActivity) {
        this.arg$1 = mainDashboardActivity;
    }

    public static Action1 lambdaFactory$(MainDashboardActivity mainDashboardActivity) {
        // Each call gives a new action that holds its activity, so the activity stays reachable
        // while the action is referenced.
        return new MainDashboardActivity$$Lambda$29(mainDashboardActivity);
    }

    @Override
    public void call(Object obj) {
        this.arg$1.onRegionKept((Boolean) obj);
    }
}
