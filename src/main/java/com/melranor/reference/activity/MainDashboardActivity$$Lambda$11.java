/*
 * Stateless Func1 that sends each Boolean item to the static MainDashboardActivity.isNotEmpty and
 * returns its result.
 */
package com.melranor.reference.activity;


import rx.functions.Func1;

final class MainDashboardActivity$$Lambda$11 implements Func1 {
    private static final MainDashboardActivity$$Lambda$11 instance = new MainDashboardActivity$$Lambda$11();

    private MainDashboardActivity$$Lambda$11() {
    }

    public static Func1 lambdaFactory$() {
        // The single static instance is reused, since nothing is captured.
        return instance;
    }

    @Override
    public Object call(Object obj) {
        return MainDashboardActivity.isNotEmpty((Boolean) obj);
    }
}
