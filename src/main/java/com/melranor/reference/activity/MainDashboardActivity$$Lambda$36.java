/*
 * Click listener bound to one activity that forwards each click and its view to onCartActionClick.
 */
package com.melranor.reference.activity;

import android.view.View;


final class MainDashboardActivity$$Lambda$36 implements View.OnClickListener {
    private final MainDashboardActivity arg$1;

    private MainDashboardActivity$$Lambda$36(MainDashboardActivity mainDashboardActivity) {
        this.arg$1 = mainDashboardActivity;
    }

    public static View.OnClickListener lambdaFactory$(MainDashboardActivity mainDashboardActivity) {
        // Each call makes a new listener, and a view that holds it keeps the activity reachable.
        return new MainDashboardActivity$$Lambda$36(mainDashboardActivity);
    }

    @Override
    public void onClick(View view) {
        this.arg$1.onCartActionClick(view);
    }
}
