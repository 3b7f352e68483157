/*
 * Turns a Throwable into a value with the activity's static noRegionsOnError, which gives an error
 * path a result instead of a failure.
 */
package com.melranor.reference.activity;


import rx.functions.Func1;

final class MainDashboardActivity$$Lambda$7 implements Func1 {
    /**
     * Nothing is captured, so one shared instance serves every caller.
     */
    private static final MainDashboardActivity$$Lambda$7 instance = new MainDashboardActivity$$Lambda$7();

    private MainDashboardActivity$$Lambda$7() {
    }

    public static Func1 lambdaFactory$() {
        return instance;
    }

    @Override
    public Object call(Object throwable) {
        return MainDashboardActivity.noRegionsOnError((Throwable) throwable);
    }
}
