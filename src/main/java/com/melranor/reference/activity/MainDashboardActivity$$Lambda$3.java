/*
 * Func1 bound to one activity. Each LocationResponseRx item goes to that activity's
 * loadRegionsAround, and that method's return value becomes the operator's output.
 */
package com.melranor.reference.activity;

import com.melranor.reference.utils.LocationProviderRX;


import rx.functions.Func1;

final class MainDashboardActivity$$Lambda$3 implements Func1 {
    private final MainDashboardActivity arg$1;

    private MainDashboardActivity$$Lambda$3(MainDashboardActivity mainDashboardActivity) {
        this.arg$1 = mainDashboardActivity;
    }

    public static Func1 lambdaFactory$(MainDashboardActivity mainDashboardActivity) {
        return new MainDashboardActivity$$Lambda$3(mainDashboardActivity);
    }

    @Override
    public Object call(Object obj) {
        // This calls an instance method on the captured activity, not a static one. A
        // non-LocationResponseRx item throws ClassCastException here.
        return this.arg$1.loadRegionsAround((LocationProviderRX.LocationResponseRx) obj);
    }
}
