/*
 * Maps a String to the result of the activity's static findRegionsByName and returns it as Object.
 */
package com.melranor.reference.activity;


import rx.functions.Func1;

final class MainDashboardActivity$$Lambda$51 implements Func1 {
    /**
     * Nothing is captured, so one shared instance is returned every time.
     */
    private static final MainDashboardActivity$$Lambda$51 instance = new MainDashboardActivity$$Lambda$51();

    private MainDashboardActivity$$Lambda$51() {
    }

    public static Func1 lambdaFactory$() {
        return instance;
    }

    @Override
    public Object call(Object text) {
        // An input that is not a String throws ClassCastException at this cast.
        return MainDashboardActivity.findRegionsByName((String) text);
    }
}
