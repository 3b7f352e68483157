/*
 * Stateless Func1 that returns the result of the static MainDashboardActivity.isListNotShown for
 * each Boolean item.
 */
package com.melranor.reference.activity;


import rx.functions.Func1;

final class MainDashboardActivity$$Lambda$30 implements Func1 {
    private static final MainDashboardActivity$$Lambda$30 instance = new MainDashboardActivity$$Lambda$30();

    private MainDashboardActivity$$Lambda$30() {
    }

    public static Func1 lambdaFactory$() {
        // The single shared instance is returned on every call.
        return instance;
    }

    @Override
    public Object call(Object obj) {
        return MainDashboardActivity.isListNotShown((Boolean) obj);
    }
}
