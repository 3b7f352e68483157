/*
 * Layout-change listener that pairs one activity with one LinearLayout and forwards every layout
 * change to the activity's onActionsLayoutChange.
 */
package com.melranor.reference.activity;

import android.view.View;
import android.widget.LinearLayout;


final class MainDashboardActivity$$Lambda$37 implements View.OnLayoutChangeListener {
    private final MainDashboardActivity arg$1;
    /**
     * The LinearLayout is fixed when the listener is built, so every callback passes that same
     * layout, whichever view the listener is attached to.
     */
    private final LinearLayout arg$2;

    private MainDashboardActivity$$Lambda$37(MainDashboardActivity mainDashboardActivity, LinearLayout linearLayout) {
        this.arg$1 = mainDashboardActivity;
        this.arg$2 = linearLayout;
    }

    public static View.OnLayoutChangeListener lambdaFactory$(MainDashboardActivity mainDashboardActivity, LinearLayout linearLayout) {
        return new MainDashboardActivity$$Lambda$37(mainDashboardActivity, linearLayout);
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // The captured layout comes first, then the changed view and its new bounds followed by
        // its old bounds, in the order Android supplies them. For example, new bounds of left 0,
        // top 0, right 200, bottom 48 come before the four old values.
        this.arg$1.onActionsLayoutChange(this.arg$2, view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom);
    }
}
