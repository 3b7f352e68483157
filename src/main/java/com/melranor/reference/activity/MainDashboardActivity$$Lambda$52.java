/*
 * Takes the region collection out of a RegionList with getRegions and returns it as the mapped
 * value.
 */
package com.melranor.reference.activity;

import com.melranor.new_api.models.RegionList;


import rx.functions.Func1;

final class MainDashboardActivity$$Lambda$52 implements Func1 {
    /**
     * Nothing is captured, so lambdaFactory$ returns the same shared instance every time.
     */
    private static final MainDashboardActivity$$Lambda$52 instance = new MainDashboardActivity$$Lambda$52();

    private MainDashboardActivity$$Lambda$52() {
    }

    public static Func1 lambdaFactory$() {
        return instance;
    }

    @Override
    public Object call(Object regionList) {
        // A null RegionList throws NullPointerException here, because the getter is called on it
        // directly.
        return ((RegionList) regionList).getRegions();
    }
}
