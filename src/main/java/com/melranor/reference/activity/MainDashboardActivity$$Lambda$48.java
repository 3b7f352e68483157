/*
 * A Runnable that calls the activity's retryLoadCategory with the string fixed at creation. A
 * delayed retry therefore uses that exact value, whenever it runs.
 */
package com.melranor.reference.activity;


final class MainDashboardActivity$$Lambda$48 implements Runnable {
    private final MainDashboardActivity arg$1;
    private final String arg$2;

    private MainDashboardActivity$$Lambda$48(MainDashboardActivity activity, String text) {
        this.arg$1 = activity;
        // The string is captured once and is never updated afterwards.
        this.arg$2 = text;
    }

    public static Runnable lambdaFactory$(MainDashboardActivity activity, String text) {
        return new MainDashboardActivity$$Lambda$48(activity, text);
    }

    @Override
    public void run() {
        this.arg$1.retryLoadCategory(this.arg$2);
    }
}
