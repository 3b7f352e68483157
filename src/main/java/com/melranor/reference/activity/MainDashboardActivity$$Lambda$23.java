/*
 * Stateless Func1 that casts each item to Optional and returns the result of the static
 * MainDashboardActivity.hasRegions.
 */
package com.melranor.reference.activity;

import com.annimon.stream.Optional;


import rx.functions.Func1;

final class MainDashboardActivity$$Lambda$23 implements Func1 {
    private static final MainDashboardActivity$$Lambda$23 instance = new MainDashboardActivity$$Lambda$23();

    private MainDashboardActivity$$Lambda$23() {
    }

    public static Func1 lambdaFactory$() {
        // One shared instance serves all callers, because nothing is captured.
        return instance;
    }

    @Override
    public Object call(Object obj) {
        return MainDashboardActivity.hasRegions((Optional) obj);
    }
}
