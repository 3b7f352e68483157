/*
 * Click listener bound to one activity that forwards each click and its view to onMenuIconClick.
 */
package com.melranor.reference.activity;

import android.view.View;


final class MainDashboardActivity$$Lambda$35 implements View.OnClickListener {
    private final MainDashboardActivity arg$1;

    private MainDashboardActivity$$Lambda$35(MainDashboardActivity mainDashboardActivity) {
        this.arg$1 = mainDashboardActivity;
    }

    public static View.OnClickListener lambdaFactory$(MainDashboardActivity mainDashboardActivity) {
        // Each call makes a new listener, and a view that holds it keeps the activity reachable.
        return new MainDashboardActivity$$Lambda$35(mainDashboardActivity);
    }

    @Override
    public void onClick(View view) {
        this.arg$1.onMenuIconClick(view);
    }
}
