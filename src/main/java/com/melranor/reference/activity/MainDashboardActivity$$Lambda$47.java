/*
 * A Runnable that calls initByDefValues on the captured left menu list view. Unlike the Runnables
 * beside it, it holds only that view and not the activity.
 */
package com.melranor.reference.activity;

import com.melranor.reference.leftmenu.LeftMenuListView;


final class MainDashboardActivity$$Lambda$47 implements Runnable {
    private final LeftMenuListView arg$1;

    private MainDashboardActivity$$Lambda$47(LeftMenuListView leftMenuListView) {
        this.arg$1 = leftMenuListView;
    }

    public static Runnable lambdaFactory$(LeftMenuListView leftMenuListView) {
        return new MainDashboardActivity$$Lambda$47(leftMenuListView);
    }

    @Override
    public void run() {
        // Every run calls the same view instance, so running it twice calls initByDefValues twice
        // on it.
        this.arg$1.initByDefValues();
    }
}
