/*
 * Stateless Func1 that maps each List item to whether that list is empty, shared as a single
 * instance.
 */
package com.melranor.reference.activity;

import java.util.List;

import rx.functions.Func1;

final class MainDashboardActivity$$Lambda$10 implements Func1 {
    private static final MainDashboardActivity$$Lambda$10 instance = new MainDashboardActivity$$Lambda$10();

    private MainDashboardActivity$$Lambda$10() {
    }

    public static Func1 lambdaFactory$() {
        // Every call returns the same object, because the function holds no state.
        return instance;
    }

    @Override
    public Object call(Object obj) {
        // A null list throws NullPointerException here, and the boolean result is boxed to
        // Boolean.
        return ((List) obj).isEmpty();
    }
}
