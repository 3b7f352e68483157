/*
 * Action1 bound to one activity that passes each Boolean item to onRegionListNotShown for its side
 * effect.
 */
package com.melranor.reference.activity;


import rx.functions.Action1;

final class MainDashboardActivity$$Lambda$31 implements Action1 {
    private final MainDashboardActivity arg$1;

    private MainDashboardActivity$$Lambda$31(MainDashboardActivity mainDashboardActivity) {
        this.arg$1 = mainDashboardActivity;
    }

    public static Action1 lambdaFactory$(MainDashboardActivity mainDashboardActivity) {
        return new MainDashboardActivity$$Lambda$31(mainDashboardActivity);
    }

    @Override
    public void call(Object obj) {
        // A non-Boolean item throws ClassCastException, while null reaches the activity unchanged.
        this.arg$1.onRegionListNotShown((Boolean) obj);
    }
}
