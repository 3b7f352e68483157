/*
 * Maps a Region to its getFullTitle value and returns it as Object.
 */
package com.melranor.reference.activity;

import com.annimon.stream.function.Function;
import com.melranor.new_api.models.Region;


final class MainDashboardActivity$$Lambda$55 implements Function {
    /**
     * Nothing is captured, so one shared instance serves all callers.
     * MainDashboardActivity$$Lambda$60 is the equivalent that uses getTitle instead.
     */
    private static final MainDashboardActivity$$Lambda$55 instance = new MainDashboardActivity$$Lambda$55();

    private MainDashboardActivity$$Lambda$55() {
    }

    public static Function lambdaFactory$() {
        return instance;
    }

    @Override
    public Object apply(Object region) {
        // An element that is not a Region throws ClassCastException, and a null one throws
        // NullPointerException.
        return ((Region) region).getFullTitle();
    }
}
