/*
 * Turns a click on a view into a call to the activity's onEmptyRegionTitleClick. It passes the
 * menu item captured at creation together with the clicked view.
 */
package com.melranor.reference.activity;

import android.view.View;

import com.melranor.config.prototype.ILeftMenu;


final class MainDashboardActivity$$Lambda$39 implements View.OnClickListener {
    private final MainDashboardActivity arg$1;
    private final ILeftMenu arg$2;

    /**
     * The constructor is private, so instances come only from lambdaFactory$, and each call builds
     * a new listener bound to its own activity and menu item.
     */
    private MainDashboardActivity$$Lambda$39(MainDashboardActivity activity, ILeftMenu iLeftMenu) {
        this.arg$1 = activity;
        this.arg$2 = iLeftMenu;
    }

    public static View.OnClickListener lambdaFactory$(MainDashboardActivity activity, ILeftMenu iLeftMenu) {
        return new MainDashboardActivity$$Lambda$39(activity, iLeftMenu);
    }

    @Override
    public void onClick(View view) {
        // The captured menu item goes first and the view from the callback second, matching
        // onEmptyRegionTitleClick's parameter order.
        this.arg$1.onEmptyRegionTitleClick(this.arg$2, view);
    }
}
