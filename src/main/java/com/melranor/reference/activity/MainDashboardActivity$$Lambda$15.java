/*
 * Click listener that forwards each click, with the clicked view, to the captured activity's
 * onTitleClick.
 */
package com.melranor.reference.activity;

import android.view.View;


final class MainDashboardActivity$$Lambda$15 implements View.OnClickListener {
    private final MainDashboardActivity arg$1;

    private MainDashboardActivity$$Lambda$15(MainDashboardActivity mainDashboardActivity) {
        this.arg$1 = mainDashboardActivity;
    }

    public static View.OnClickListener lambdaFactory$(MainDashboardActivity mainDashboardActivity) {
        // Each call makes a new listener that holds the activity, so the activity stays reachable
        // for as long as a view keeps this listener.
        return new MainDashboardActivity$$Lambda$15(mainDashboardActivity);
    }

    @Override
    public void onClick(View view) {
        this.arg$1.onTitleClick(view);
    }
}
