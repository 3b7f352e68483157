/*
 * Runnable bound to one activity that calls tryDetermineRegionByNetworkOrGps when run, so that
 * call can be posted or scheduled.
 */
package com.melranor.reference.activity;


final class MainDashboardActivity$$Lambda$18 implements Runnable {
    private final MainDashboardActivity arg$1;

    private MainDashboardActivity$$Lambda$18(MainDashboardActivity mainDashboardActivity) {
        this.arg$1 = mainDashboardActivity;
    }

    public static Runnable lambdaFactory$(MainDashboardActivity mainDashboardActivity) {
        // Each call creates a new Runnable, and each one keeps its activity reachable while it is
        // referenced.
        return new MainDashboardActivity$$Lambda$18(mainDashboardActivity);
    }

    @Override
    public void run() {
        this.arg$1.tryDetermineRegionByNetworkOrGps();
    }
}
