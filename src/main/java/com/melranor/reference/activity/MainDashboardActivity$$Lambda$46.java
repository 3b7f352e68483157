/*
 * A Runnable that later calls the activity's loadAndShowCategory with the string captured at
 * creation.
 */
package com.melranor.reference.activity;


final class MainDashboardActivity$$Lambda$46 implements Runnable {
    private final MainDashboardActivity arg$1;
    private final String arg$2;

    private MainDashboardActivity$$Lambda$46(MainDashboardActivity activity, String text) {
        this.arg$1 = activity;
        // The string is read once here, so reassigning the variable that supplied it afterwards
        // does not change what run passes on.
        this.arg$2 = text;
    }

    public static Runnable lambdaFactory$(MainDashboardActivity activity, String text) {
        return new MainDashboardActivity$$Lambda$46(activity, text);
    }

    @Override
    public void run() {
        this.arg$1.loadAndShowCategory(this.arg$2);
    }
}
