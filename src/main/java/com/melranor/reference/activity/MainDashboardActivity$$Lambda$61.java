/*
 * A Consumer that takes a title string and calls the activity's showRegionTitle with the text
 * view, view and menu item captured at creation.
 */
package com.melranor.reference.activity;

import android.view.View;
import android.widget.TextView;

import com.annimon.stream.function.Consumer;
import com.melranor.config.prototype.ILeftMenu;


final class MainDashboardActivity$$Lambda$61 implements Consumer {
    private final MainDashboardActivity arg$1;
    private final TextView arg$2;
    private final View arg$3;
    private final ILeftMenu arg$4;

    /**
     * These are the same three values that MainDashboardActivity$$Lambda$40 captures, so a title
     * and a region change can be routed to the same widgets.
     */
    private MainDashboardActivity$$Lambda$61(MainDashboardActivity activity, TextView textView, View view, ILeftMenu iLeftMenu) {
        this.arg$1 = activity;
        this.arg$2 = textView;
        this.arg$3 = view;
        this.arg$4 = iLeftMenu;
    }

    public static Consumer lambdaFactory$(MainDashboardActivity activity, TextView textView, View view, ILeftMenu iLeftMenu) {
        return new MainDashboardActivity$$Lambda$61(activity, textView, view, iLeftMenu);
    }

    @Override
    public void accept(Object title) {
        // The captured values come first and the title last. A value that is not a String throws
        // ClassCastException at this cast.
        this.arg$1.showRegionTitle(this.arg$2, this.arg$3, this.arg$4, (String) title);
    }
}
