/*
 * Stateless Func1 that casts each item to Optional and returns the result of the static
 * MainDashboardActivity.regionsNotLoaded.
 */
package com.melranor.reference.activity;

import com.annimon.stream.Optional;


import rx.functions.Func1;

final class MainDashboardActivity$$Lambda$19 implements Func1 {
    private static final MainDashboardActivity$$Lambda$19 instance = new MainDashboardActivity$$Lambda$19();

    private MainDashboardActivity$$Lambda$19() {
    }

    public static Func1 lambdaFactory$() {
        return instance;
    }

    @Override
    public Object call(Object obj) {
        // An item that is not an Optional throws ClassCastException here.
        return MainDashboardActivity.regionsNotLoaded((Optional) obj);
    }
}
