/*
 * Click listener that pairs one activity with one ILeftMenu and forwards each click to
 * onRegionIconClick.
 */
package com.melranor.reference.activity;

import android.view.View;

import com.melranor.config.prototype.ILeftMenu;


final class MainDashboardActivity$$Lambda$38 implements View.OnClickListener {
    private final MainDashboardActivity arg$1;
    /**
     * The menu is captured when the listener is built, so every later click uses that same menu
     * object.
     */
    private final ILeftMenu arg$2;

    private MainDashboardActivity$$Lambda$38(MainDashboardActivity mainDashboardActivity, ILeftMenu iLeftMenu) {
        this.arg$1 = mainDashboardActivity;
        this.arg$2 = iLeftMenu;
    }

    public static View.OnClickListener lambdaFactory$(MainDashboardActivity mainDashboardActivity, ILeftMenu iLeftMenu) {
        return new MainDashboardActivity$$Lambda$38(mainDashboardActivity, iLeftMenu);
    }

    @Override
    public void onClick(View view) {
        // The menu comes before the clicked view in the argument list.
        this.arg$1.onRegionIconClick(this.arg$2, view);
    }
}
