/*
 * An Action1 that takes a list of regions and passes it to the activity's static showFoundRegions,
 * together with the two lists and the adapter captured at creation.
 */
package com.melranor.reference.activity;

import android.widget.ArrayAdapter;

import java.util.List;

import rx.functions.Action1;

final class MainDashboardActivity$$Lambda$53 implements Action1 {
    private final List arg$1;
    private final List arg$2;
    private final ArrayAdapter arg$3;

    /**
     * The same list and adapter objects are passed on every call, so each call sees whatever
     * earlier calls left in them.
     */
    private MainDashboardActivity$$Lambda$53(List list, List list2, ArrayAdapter arrayAdapter) {
        this.arg$1 = list;
        this.arg$2 = list2;
        this.arg$3 = arrayAdapter;
    }

    public static Action1 lambdaFactory$(List list, List list2, ArrayAdapter arrayAdapter) {
        return new MainDashboardActivity$$Lambda$53(list, list2, arrayAdapter);
    }

    @Override
    public void call(Object regions) {
        // The captured values come first in constructor order, and the incoming regions list comes
        // last.
        MainDashboardActivity.showFoundRegions(this.arg$1, this.arg$2, this.arg$3, (List) regions);
    }
}
