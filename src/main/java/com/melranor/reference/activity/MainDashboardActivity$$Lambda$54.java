/*
 * An item-click listener that forwards the subscriber, list and dialog captured at creation, plus
 * the standard AdapterView click arguments, to the activity's onFoundRegionClick.
 */
package com.melranor.reference.activity;

import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import java.util.List;

import rx.Subscriber;

final class MainDashboardActivity$$Lambda$54 implements AdapterView.OnItemClickListener {
    private final MainDashboardActivity arg$1;
    private final Subscriber arg$2;
    private final List arg$3;
    private final AlertDialog arg$4;

    /**
     * The references are fixed here. Later changes made inside the same list object are visible to
     * the listener, but replacing the list elsewhere is not.
     */
    private MainDashboardActivity$$Lambda$54(MainDashboardActivity activity, Subscriber subscriber, List list, AlertDialog alertDialog) {
        this.arg$1 = activity;
        this.arg$2 = subscriber;
        this.arg$3 = list;
        this.arg$4 = alertDialog;
    }

    public static AdapterView.OnItemClickListener lambdaFactory$(MainDashboardActivity activity, Subscriber subscriber, List list, AlertDialog alertDialog) {
        return new MainDashboardActivity$$Lambda$54(activity, subscriber, list, alertDialog);
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int position, long id) {
        // position is the zero-based index of the clicked row, so tapping the third row gives 2.
        // id is the row id the adapter reports for that row, and both are passed on unchanged.
        this.arg$1.onFoundRegionClick(this.arg$2, this.arg$3, this.arg$4, adapterView, view, position, id);
    }
}
