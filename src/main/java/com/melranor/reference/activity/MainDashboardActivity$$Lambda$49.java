/*
 * Supplies the subscribe step of an Observable that gives the captured TitleAutoCompleteHolder and
 * each new subscriber to the activity's emitTypedText.
 */
package com.melranor.reference.activity;

import com.melranor.reference.views.holders.TitleAutoCompleteHolder;


import rx.Observable;
import rx.Subscriber;

final class MainDashboardActivity$$Lambda$49 implements Observable.OnSubscribe {
    private final MainDashboardActivity arg$1;
    private final TitleAutoCompleteHolder arg$2;

    private MainDashboardActivity$$Lambda$49(MainDashboardActivity activity, TitleAutoCompleteHolder titleAutoCompleteHolder) {
        this.arg$1 = activity;
        // The same holder is reused for every subscription, so all subscribers are tied to one
        // holder.
        this.arg$2 = titleAutoCompleteHolder;
    }

    public static Observable.OnSubscribe lambdaFactory$(MainDashboardActivity activity, TitleAutoCompleteHolder titleAutoCompleteHolder) {
        return new MainDashboardActivity$$Lambda$49(activity, titleAutoCompleteHolder);
    }

    @Override
    public void call(Object subscriber) {
        // This runs once per subscribe, so each subscriber leads to a separate emitTypedText call
        // with the same holder and its own subscriber.
        this.arg$1.emitTypedText(this.arg$2, (Subscriber) subscriber);
    }
}
