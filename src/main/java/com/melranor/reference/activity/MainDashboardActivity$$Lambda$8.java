/*
 * Passes an Optional to the activity's static isLoaded and returns the result as Object.
 */
package com.melranor.reference.activity;

import com.annimon.stream.Optional;


import rx.functions.Func1;

final class MainDashboardActivity$$Lambda$8 implements Func1 {
    /**
     * Nothing is captured, so one shared instance is returned every time.
     */
    private static final MainDashboardActivity$$Lambda$8 instance = new MainDashboardActivity$$Lambda$8();

    private MainDashboardActivity$$Lambda$8() {
    }

    public static Func1 lambdaFactory$() {
        return instance;
    }

    @Override
    public Object call(Object optional) {
        // An input that is not a com.annimon.stream.Optional throws ClassCastException at this
        // cast.
        return MainDashboardActivity.isLoaded((Optional) optional);
    }
}
