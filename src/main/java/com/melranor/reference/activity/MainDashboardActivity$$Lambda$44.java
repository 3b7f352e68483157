/*
 * Reads the activity's isAlreadyHaveInternetAccessEvent each time get is called. The value is
 * fetched at call time rather than fixed when the supplier is created.
 */
package com.melranor.reference.activity;

import com.annimon.stream.function.Supplier;


final class MainDashboardActivity$$Lambda$44 implements Supplier {
    private final MainDashboardActivity arg$1;

    private MainDashboardActivity$$Lambda$44(MainDashboardActivity activity) {
        this.arg$1 = activity;
    }

    public static Supplier lambdaFactory$(MainDashboardActivity activity) {
        return new MainDashboardActivity$$Lambda$44(activity);
    }

    @Override
    public Object get() {
        // The method's result is returned as Object, so a primitive result comes back boxed.
        return this.arg$1.isAlreadyHaveInternetAccessEvent();
    }
}
