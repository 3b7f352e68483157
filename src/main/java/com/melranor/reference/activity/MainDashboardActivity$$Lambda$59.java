/*
 * Turns a Throwable into a value with the activity's static noAllRegionsOnError. A Func1 from
 * Throwable to a value is the shape RxJava's onErrorReturn accepts.
 */
package com.melranor.reference.activity;


import rx.functions.Func1;

final class MainDashboardActivity$$Lambda$59 implements Func1 {
    /**
     * Nothing is captured, so one shared instance is returned every time.
     */
    private static final MainDashboardActivity$$Lambda$59 instance = new MainDashboardActivity$$Lambda$59();

    private MainDashboardActivity$$Lambda$59() {
    }

    public static Func1 lambdaFactory$() {
        return instance;
    }

    @Override
    public Object call(Object throwable) {
        return MainDashboardActivity.noAllRegionsOnError((Throwable) throwable);
    }
}
