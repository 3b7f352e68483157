/*
 * Stateless Func1 that sends each Boolean item to the static MainDashboardActivity.isNotFound and
 * returns its result.
 */
package com.melranor.reference.activity;


import rx.functions.Func1;

final class MainDashboardActivity$$Lambda$21 implements Func1 {
    private static final MainDashboardActivity$$Lambda$21 instance = new MainDashboardActivity$$Lambda$21();

    private MainDashboardActivity$$Lambda$21() {
    }

    public static Func1 lambdaFactory$() {
        // The same shared instance is returned on every call.
        return instance;
    }

    @Override
    public Object call(Object obj) {
        return MainDashboardActivity.isNotFound((Boolean) obj);
    }
}
