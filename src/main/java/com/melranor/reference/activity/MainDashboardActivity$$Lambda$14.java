/*
 * Func1 bound to one MainDashboardActivity. Each List item goes to that activity's onRegionChosen,
 * and that method's return value becomes the operator's output.
 */
package com.melranor.reference.activity;

import java.util.List;

import rx.functions.Func1;

final class MainDashboardActivity$$Lambda$14 implements Func1 {
    private final MainDashboardActivity arg$1;

    private MainDashboardActivity$$Lambda$14(MainDashboardActivity mainDashboardActivity) {
        this.arg$1 = mainDashboardActivity;
    }

    public static Func1 lambdaFactory$(MainDashboardActivity mainDashboardActivity) {
        // A new adapter is built on each call, because each one holds its own activity reference.
        return new MainDashboardActivity$$Lambda$14(mainDashboardActivity);
    }

    @Override
    public Object call(Object obj) {
        return this.arg$1.onRegionChosen((List) obj);
    }
}
