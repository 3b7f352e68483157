/*
 * Stateless Func1 that passes each item, uncast, to the static
 * MainDashboardActivity.loadAllRegions and returns whatever that method produces.
 */
package com.melranor.reference.activity;


import rx.functions.Func1;

final class MainDashboardActivity$$Lambda$12 implements Func1 {
    private static final MainDashboardActivity$$Lambda$12 instance = new MainDashboardActivity$$Lambda$12();

    private MainDashboardActivity$$Lambda$12() {
    }

    public static Func1 lambdaFactory$() {
        return instance;
    }

    @Override
    public Object call(Object obj) {
        // There is no cast here, so an item of any type reaches the static method.
        return MainDashboardActivity.loadAllRegions(obj);
    }
}
