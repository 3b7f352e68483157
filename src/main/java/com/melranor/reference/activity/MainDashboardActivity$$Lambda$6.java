/*
 * Maps a RegionList through the activity's static toRegions. MainDashboardActivity$$Lambda$52
 * instead calls getRegions on the list directly.
 */
package com.melranor.reference.activity;

import com.melranor.new_api.models.RegionList;


import rx.functions.Func1;

final class MainDashboardActivity$$Lambda$6 implements Func1 {
    /**
     * Nothing is captured, so lambdaFactory$ returns the same shared instance on every call.
     */
    private static final MainDashboardActivity$$Lambda$6 instance = new MainDashboardActivity$$Lambda$6();

    private MainDashboardActivity$$Lambda$6() {
    }

    public static Func1 lambdaFactory$() {
        return instance;
    }

    @Override
    public Object call(Object regionList) {
        return MainDashboardActivity.toRegions((RegionList) regionList);
    }
}
