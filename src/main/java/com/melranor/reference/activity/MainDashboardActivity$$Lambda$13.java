/*
 * Stateless Func1 that casts each item to List and returns the result of the static
 * MainDashboardActivity.firstRegion.
 */
package com.melranor.reference.activity;

import java.util.List;

import rx.functions.Func1;

final class MainDashboardActivity$$Lambda$13 implements Func1 {
    private static final MainDashboardActivity$$Lambda$13 instance = new MainDashboardActivity$$Lambda$13();

    private MainDashboardActivity$$Lambda$13() {
    }

    public static Func1 lambdaFactory$() {
        return instance;
    }

    @Override
    public Object call(Object obj) {
        // A non-List item throws ClassCastException here, before firstRegion runs.
        return MainDashboardActivity.firstRegion((List) obj);
    }
}
