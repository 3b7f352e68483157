/*
 * Supplies the subscribe step of an Observable: each subscription calls the activity's
 * openRegionNotDeterminateDialog with the flag fixed at creation and the new subscriber.
 */
package com.melranor.reference.activity;


import rx.Observable;
import rx.Subscriber;

final class MainDashboardActivity$$Lambda$41 implements Observable.OnSubscribe {
    private final MainDashboardActivity arg$1;
    private final boolean arg$2;

    private MainDashboardActivity$$Lambda$41(MainDashboardActivity activity, boolean flag) {
        this.arg$1 = activity;
        this.arg$2 = flag;
    }

    public static Observable.OnSubscribe lambdaFactory$(MainDashboardActivity activity, boolean flag) {
        return new MainDashboardActivity$$Lambda$41(activity, flag);
    }

    @Override
    public void call(Object subscriber) {
        // This runs once per subscribe, so two subscribers cause two separate calls, each with its
        // own subscriber.
        this.arg$1.openRegionNotDeterminateDialog(this.arg$2, (Subscriber) subscriber);
    }
}
