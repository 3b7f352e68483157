/*
 * Turns a click on a view into a call to the activity's onRegionTitleClick with the captured menu
 * item and the clicked view. MainDashboardActivity$$Lambda$39 does the same but calls
 * onEmptyRegionTitleClick.
 */
package com.melranor.reference.activity;

import android.view.View;

import com.melranor.config.prototype.ILeftMenu;


final class MainDashboardActivity$$Lambda$62 implements View.OnClickListener {
    private final MainDashboardActivity arg$1;
    private final ILeftMenu arg$2;

    /**
     * Each listener is bound to one activity and one menu item, fixed here.
     */
    private MainDashboardActivity$$Lambda$62(MainDashboardActivity activity, ILeftMenu iLeftMenu) {
        this.arg$1 = activity;
        this.arg$2 = iLeftMenu;
    }

    public static View.OnClickListener lambdaFactory$(MainDashboardActivity activity, ILeftMenu iLeftMenu) {
        return new MainDashboardActivity$$Lambda$62(activity, iLeftMenu);
    }

    @Override
    public void onClick(View view) {
        this.arg$1.onRegionTitleClick(this.arg$2, view);
    }
}
