/*
 * Relays a region change reported through LogicUtils.OnChangeRegionListener to the activity's
 * onRegionChange. It adds the text view, view and menu item captured when the listener was built,
 * so the activity receives the widgets and menu item bound to this listener with each new Region.
 */
package com.melranor.reference.activity;

import android.view.View;
import android.widget.TextView;

import com.melranor.client.LogicUtils;
import com.melranor.config.prototype.ILeftMenu;
import com.melranor.new_api.models.Region;


final class MainDashboardActivity$$Lambda$40 implements LogicUtils.OnChangeRegionListener {
    private final MainDashboardActivity arg$1;
    private final TextView arg$2;
    private final View arg$3;
    private final ILeftMenu arg$4;

    /**
     * All four references are fixed here and reused on every onChange call.
     */
    private MainDashboardActivity$$Lambda$40(MainDashboardActivity activity, TextView textView, View view, ILeftMenu iLeftMenu) {
        this.arg$1 = activity;
        this.arg$2 = textView;
        this.arg$3 = view;
        this.arg$4 = iLeftMenu;
    }

    public static LogicUtils.OnChangeRegionListener lambdaFactory$(MainDashboardActivity activity, TextView textView, View view, ILeftMenu iLeftMenu) {
        return new MainDashboardActivity$$Lambda$40(activity, textView, view, iLeftMenu);
    }

    @Override
    public void onChange(Region region) {
        // The captured values come first in constructor order, and the Region from the callback
        // comes last.
        this.arg$1.onRegionChange(this.arg$2, this.arg$3, this.arg$4, region);
    }
}
