/*
 * Action1 bound to one activity that calls showRegionSearch with each item, cast to Void.
 */
package com.melranor.reference.activity;


import rx.functions.Action1;

final class MainDashboardActivity$$Lambda$34 implements Action1 {
    private final MainDashboardActivity arg$1;

    private MainDashboardActivity$$Lambda$34(MainDashboardActivity mainDashboardActivity) {
        this.arg$1 = mainDashboardActivity;
    }

    public static Action1 lambdaFactory$(MainDashboardActivity mainDashboardActivity) {
        return new MainDashboardActivity$$Lambda$34(mainDashboardActivity);
    }

    @Override
    public void call(Object obj) {
        // Void has no instances, so the cast succeeds only for null, and any non-null item throws
        // ClassCastException.
        this.arg$1.showRegionSearch((Void) obj);
    }
}
