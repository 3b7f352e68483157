/*
 * Stateless Func1 that passes each LocationResponseRx item to the static
 * MainDashboardActivity.hasLocation and returns its result.
 */
package com.melranor.reference.activity;

import com.melranor.reference.utils.LocationProviderRX;


import rx.functions.Func1;

final class MainDashboardActivity$$Lambda$2 implements Func1 {
    private static final MainDashboardActivity$$Lambda$2 instance = new MainDashboardActivity$$Lambda$2();

    private MainDashboardActivity$$Lambda$2() {
    }

    public static Func1 lambdaFactory$() {
        return instance;
    }

    @Override
    public Object call(Object obj) {
        // Any other item type throws ClassCastException at this cast, while null passes through to
        // hasLocation.
        return MainDashboardActivity.hasLocation((LocationProviderRX.LocationResponseRx) obj);
    }
}
