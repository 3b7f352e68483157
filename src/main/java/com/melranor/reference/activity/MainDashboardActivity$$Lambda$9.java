/*
 * Passes an Optional to the activity's static loadedRegions and returns that result as the mapped
 * value.
 */
package com.melranor.reference.activity;

import com.annimon.stream.Optional;


import rx.functions.Func1;

final class MainDashboardActivity$$Lambda$9 implements Func1 {
    /**
     * Nothing is captured, so lambdaFactory$ returns the same shared instance on every call.
     */
    private static final MainDashboardActivity$$Lambda$9 instance = new MainDashboardActivity$$Lambda$9();

    private MainDashboardActivity$$Lambda$9() {
    }

    public static Func1 lambdaFactory$() {
        return instance;
    }

    @Override
    public Object call(Object optional) {
        // An input that is not a com.annimon.stream.Optional throws ClassCastException at this
        // cast.
        return MainDashboardActivity.loadedRegions((Optional) optional);
    }
}
