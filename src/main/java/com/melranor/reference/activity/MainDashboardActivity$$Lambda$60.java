/*
 * Maps a Region to its getTitle value, which is shorter than the getFullTitle that
 * MainDashboardActivity$$Lambda$55 uses.
 */
package com.melranor.reference.activity;

import com.annimon.stream.function.Function;
import com.melranor.new_api.models.Region;


final class MainDashboardActivity$$Lambda$60 implements Function {
    /**
     * Nothing is captured, so one shared instance is enough.
     */
    private static final MainDashboardActivity$$Lambda$60 instance = new MainDashboardActivity$$Lambda$60();

    private MainDashboardActivity$$Lambda$60() {
    }

    public static Function lambdaFactory$() {
        return instance;
    }

    @Override
    public Object apply(Object region) {
        // A null region throws NullPointerException here.
        return ((Region) region).getTitle();
    }
}
