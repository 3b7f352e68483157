/*
 * Maps any value through the activity's static toVoid, which lets a stream of items of any type
 * become a stream of that method's results.
 */
package com.melranor.reference.activity;


import rx.functions.Func1;

final class MainDashboardActivity$$Lambda$42 implements Func1 {
    /**
     * Nothing is captured, so one shared instance serves every caller.
     */
    private static final MainDashboardActivity$$Lambda$42 instance = new MainDashboardActivity$$Lambda$42();

    private MainDashboardActivity$$Lambda$42() {
    }

    public static Func1 lambdaFactory$() {
        return instance;
    }

    @Override
    public Object call(Object value) {
        return MainDashboardActivity.toVoid(value);
    }
}
