/*
 * Func1 bound to one activity that passes each Optional item to showRegionList and returns that
 * call's result to the stream.
 */
package com.melranor.reference.activity;

import com.annimon.stream.Optional;


import rx.functions.Func1;

final class MainDashboardActivity$$Lambda$28 implements Func1 {
    private final MainDashboardActivity arg$1;

    private MainDashboardActivity$$Lambda$28(MainDashboardActivity mainDashboardActivity) {
        this.arg$1 = mainDashboardActivity;
    }

    public static Func1 lambdaFactory$(MainDashboardActivity mainDashboardActivity) {
        return new MainDashboardActivity$$Lambda$28(mainDashboardActivity);
    }

    @Override
    public Object call(Object obj) {
        // An item of any other type throws ClassCastException at the cast to Optional.
        return this.arg$1.showRegionList((Optional) obj);
    }
}
