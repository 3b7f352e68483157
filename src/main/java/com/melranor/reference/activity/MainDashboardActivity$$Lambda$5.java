/*
 * Passes a location response to the activity's instance method noRegionsWithoutLocation and
 * returns the result as Object.
 */
package com.melranor.reference.activity;

import com.melranor.reference.utils.LocationProviderRX;


import rx.functions.Func1;

final class MainDashboardActivity$$Lambda$5 implements Func1 {
    /**
     * Unlike the stateless functions beside it, this one needs a particular activity, so
     * lambdaFactory$ builds a new instance on each call instead of sharing one.
     */
    private final MainDashboardActivity arg$1;

    private MainDashboardActivity$$Lambda$5(MainDashboardActivity activity) {
        this.arg$1 = activity;
    }

    public static Func1 lambdaFactory$(MainDashboardActivity activity) {
        return new MainDashboardActivity$$Lambda$5(activity);
    }

    @Override
    public Object call(Object locationResponseRx) {
        // An input that is not a LocationResponseRx fails at this cast with ClassCastException.
        return this.arg$1.noRegionsWithoutLocation((LocationProviderRX.LocationResponseRx) locationResponseRx);
    }
}
