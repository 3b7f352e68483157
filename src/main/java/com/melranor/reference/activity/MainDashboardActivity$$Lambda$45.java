/*
 * A Runnable that calls the activity's resetBackPressed when run. When and on which thread it runs
 * is up to whoever receives it.
 */
package com.melranor.reference.activity;


final class MainDashboardActivity$$Lambda$45 implements Runnable {
    private final MainDashboardActivity arg$1;

    /**
     * Only the activity is captured, and lambdaFactory$ builds a new Runnable for each call.
     */
    private MainDashboardActivity$$Lambda$45(MainDashboardActivity activity) {
        this.arg$1 = activity;
    }

    public static Runnable lambdaFactory$(MainDashboardActivity activity) {
        return new MainDashboardActivity$$Lambda$45(activity);
    }

    @Override
    public void run() {
        this.arg$1.resetBackPressed();
    }
}
