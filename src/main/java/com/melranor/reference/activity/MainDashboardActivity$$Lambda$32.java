/*
 * Stateless Func1 that returns the result of the static MainDashboardActivity.isNotSaved for each
 * Boolean item.
 */
package com.melranor.reference.activity;


import rx.functions.Func1;

final class MainDashboardActivity$$Lambda$32 implements Func1 {
    private static final MainDashboardActivity$$Lambda$32 instance = new MainDashboardActivity$$Lambda$32();

    private MainDashboardActivity$$Lambda$32() {
    }

    public static Func1 lambdaFactory$() {
        // The one shared instance is returned every time.
        return instance;
    }

    @Override
    public Object call(Object obj) {
        return MainDashboardActivity.isNotSaved((Boolean) obj);
    }
}
