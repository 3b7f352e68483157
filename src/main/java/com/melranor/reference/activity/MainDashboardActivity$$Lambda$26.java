/*
 * Func1 bound to one activity that hands each Optional item to keepRegion and emits that method's
 * return value downstream.
 */
package com.melranor.reference.activity;

import com.annimon.stream.Optional;


import rx.functions.Func1;

final class MainDashboardActivity$$Lambda$26 implements Func1 {
    private final MainDashboardActivity arg$1;

    private MainDashboardActivity$$Lambda$26(MainDashboardActivity mainDashboardActivity) {
        this.arg$1 = mainDashboardActivity;
    }

    public static Func1 lambdaFactory$(MainDashboardActivity mainDashboardActivity) {
        // A new adapter is made on each call, since each one captures its own activity.
        return new MainDashboardActivity$$Lambda$26(mainDashboardActivity);
    }

    @Override
    public Object call(Object obj) {
        return this.arg$1.keepRegion((Optional) obj);
    }
}
