/*
 * Stateless Func1 that returns the result of the static MainDashboardActivity.isRegionDeclined for
 * each Optional item.
 */
package com.melranor.reference.activity;

import com.annimon.stream.Optional;


import rx.functions.Func1;

final class MainDashboardActivity$$Lambda$27 implements Func1 {
    private static final MainDashboardActivity$$Lambda$27 instance = new MainDashboardActivity$$Lambda$27();

    private MainDashboardActivity$$Lambda$27() {
    }

    public static Func1 lambdaFactory$() {
        // The same instance is returned on every call, because it holds no state.
        return instance;
    }

    @Override
    public Object call(Object obj) {
        return MainDashboardActivity.isRegionDeclined((Optional) obj);
    }
}
