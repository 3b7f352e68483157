/*
 * Stateless Action1 that hands each Boolean item to the static
 * MainDashboardActivity.logRegionNotSaved.
 */
package com.melranor.reference.activity;


import rx.functions.Action1;

final class MainDashboardActivity$$Lambda$33 implements Action1 {
    private static final MainDashboardActivity$$Lambda$33 instance = new MainDashboardActivity$$Lambda$33();

    private MainDashboardActivity$$Lambda$33() {
    }

    public static Action1 lambdaFactory$() {
        // No activity is captured, so one instance serves all callers.
        return instance;
    }

    @Override
    public void call(Object obj) {
        MainDashboardActivity.logRegionNotSaved((Boolean) obj);
    }
}
