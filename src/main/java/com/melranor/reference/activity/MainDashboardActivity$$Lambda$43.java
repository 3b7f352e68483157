/*
 * Supplies the subscribe step of an Observable that calls the activity's openInputRegionPopUp with
 * the new subscriber. Nothing runs when the Observable is built, only on each subscription.
 */
package com.melranor.reference.activity;


import rx.Observable;
import rx.Subscriber;

final class MainDashboardActivity$$Lambda$43 implements Observable.OnSubscribe {
    private final MainDashboardActivity arg$1;

    private MainDashboardActivity$$Lambda$43(MainDashboardActivity activity) {
        this.arg$1 = activity;
    }

    public static Observable.OnSubscribe lambdaFactory$(MainDashboardActivity activity) {
        return new MainDashboardActivity$$Lambda$43(activity);
    }

    @Override
    public void call(Object subscriber) {
        // Each subscriber gets its own call, so subscribing twice calls openInputRegionPopUp
        // twice.
        this.arg$1.openInputRegionPopUp((Subscriber) subscriber);
    }
}
