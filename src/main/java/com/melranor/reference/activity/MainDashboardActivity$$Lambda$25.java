/*
 * Stateless Func1 that returns the result of the static MainDashboardActivity.isRegionGiven for
 * each Optional item.
 */
package com.melranor.reference.activity;

import com.annimon.stream.Optional;


import rx.functions.Func1;

final class MainDashboardActivity$$Lambda$25 implements Func1 {
    private static final MainDashboardActivity$$Lambda$25 instance = new MainDashboardActivity$$Lambda$25();

    private MainDashboardActivity$$Lambda$25() {
    }

    public static Func1 lambdaFactory$() {
        return instance;
    }

    @Override
    public Object call(Object obj) {
        // The cast to Optional throws ClassCastException for any other item type.
        return MainDashboardActivity.isRegionGiven((Optional) obj);
    }
}
