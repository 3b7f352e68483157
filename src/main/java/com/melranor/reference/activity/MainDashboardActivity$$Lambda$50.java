/*
 * Converts each CharSequence into a String with toString. That String is the parameter type taken
 * by findRegionsByName in MainDashboardActivity$$Lambda$51.
 */
package com.melranor.reference.activity;


import rx.functions.Func1;

final class MainDashboardActivity$$Lambda$50 implements Func1 {
    /**
     * Nothing is captured, so one shared instance is returned every time.
     */
    private static final MainDashboardActivity$$Lambda$50 instance = new MainDashboardActivity$$Lambda$50();

    private MainDashboardActivity$$Lambda$50() {
    }

    public static Func1 lambdaFactory$() {
        return instance;
    }

    @Override
    public Object call(Object charSequence) {
        // A null input passes the cast but throws NullPointerException at toString.
        return ((CharSequence) charSequence).toString();
    }
}
