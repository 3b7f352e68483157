/*
 * Action1 bound to one activity that passes each Boolean item to onNoRegionFound and returns
 * nothing to the stream.
 */
package com.melranor.reference.activity;


import rx.functions.Action1;

final class MainDashboardActivity$$Lambda$22 implements Action1 {
    private final MainDashboardActivity arg$1;

    private MainDashboardActivity$$Lambda$22(MainDashboardActivity mainDashboardActivity) {
        this.arg$1 = mainDashboardActivity;
    }

    public static Action1 lambdaFactory$(MainDashboardActivity mainDashboardActivity) {
        return new MainDashboardActivity$$Lambda$22(mainDashboardActivity);
    }

    @Override
    public void call(Object obj) {
        // A non-Boolean item throws ClassCastException, while null reaches onNoRegionFound as is.
        this.arg$1.onNoRegionFound((Boolean) obj);
    }
}
