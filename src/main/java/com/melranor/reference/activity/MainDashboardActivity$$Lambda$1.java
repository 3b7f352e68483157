/*
 * Adapts MainDashboardActivity.requestLocationIfGranted to an RxJava Func1, so an Rx operator can
 * pass it each Boolean item and take back whatever that method returns.
 */
package com.melranor.reference.activity;


import rx.functions.Func1;

final class MainDashboardActivity$$Lambda$1 implements Func1 {
    private final MainDashboardActivity arg$1;

    private MainDashboardActivity$$Lambda$1(MainDashboardActivity mainDashboardActivity) {
        this.arg$1 = mainDashboardActivity;
    }

    public static Func1 lambdaFactory$(MainDashboardActivity mainDashboardActivity) {
        return new MainDashboardActivity$$Lambda$1(mainDashboardActivity);
    }

    @Override
    public Object call(Object obj) {
        // The raw item is cast to Boolean, so any other type throws ClassCastException, while null
        // reaches the activity unchanged.
        return this.arg$1.requestLocationIfGranted((Boolean) obj);
    }
}
