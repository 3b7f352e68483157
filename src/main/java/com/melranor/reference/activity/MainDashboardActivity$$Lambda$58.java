/*
 * Maps a RegionList through the activity's static toAllRegions and returns that result as Object.
 */
package com.melranor.reference.activity;

import com.melranor.new_api.models.RegionList;


import rx.functions.Func1;

final class MainDashboardActivity$$Lambda$58 implements Func1 {
    /**
     * Nothing is captured, so lambdaFactory$ hands out this one shared instance.
     */
    private static final MainDashboardActivity$$Lambda$58 instance = new MainDashboardActivity$$Lambda$58();

    private MainDashboardActivity$$Lambda$58() {
    }

    public static Func1 lambdaFactory$() {
        return instance;
    }

    @Override
    public Object call(Object regionList) {
        // An input that is not a RegionList throws ClassCastException at this cast.
        return MainDashboardActivity.toAllRegions((RegionList) regionList);
    }
}
