/*
 * Tests a location response with the activity's static hasNoLocation and returns that result as
 * Object, as the raw Func1 requires.
 */
package com.melranor.reference.activity;

import com.melranor.reference.utils.LocationProviderRX;


import rx.functions.Func1;

final class MainDashboardActivity$$Lambda$4 implements Func1 {
    /**
     * Nothing is captured, so one stateless instance is shared and lambdaFactory$ returns that
     * same object on every call.
     */
    private static final MainDashboardActivity$$Lambda$4 instance = new MainDashboardActivity$$Lambda$4();

    private MainDashboardActivity$$Lambda$4() {
    }

    public static Func1 lambdaFactory$() {
        return instance;
    }

    @Override
    public Object call(Object locationResponseRx) {
        return MainDashboardActivity.hasNoLocation((LocationProviderRX.LocationResponseRx) locationResponseRx);
    }
}
