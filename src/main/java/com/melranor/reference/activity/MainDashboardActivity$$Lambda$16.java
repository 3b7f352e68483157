/*
 * Adapts MainDashboardActivity.onCartChange to LogicUtils.OnChangeCartListener, with each listener
 * object holding one activity reference.
 */
package com.melranor.reference.activity;

import com.melranor.client.LogicUtils;
import com.melranor.client.models.CartItem;

import java.util.Set;

/**
 * Cart listener that tells the activity of each change of the cart.
 */
final class MainDashboardActivity$$Lambda$16 implements LogicUtils.OnChangeCartListener {
    private final MainDashboardActivity arg$1;

    private MainDashboardActivity$$Lambda$16(MainDashboardActivity mainDashboardActivity) {
        this.arg$1 = mainDashboardActivity;
    }

    /**
     * Whatever registers this listener keeps the activity reachable through arg$1 for as long as
     * it holds the listener.
     */
    public static LogicUtils.OnChangeCartListener lambdaFactory$(MainDashboardActivity mainDashboardActivity) {
        return new MainDashboardActivity$$Lambda$16(mainDashboardActivity);
    }

    @Override
    public void onChange(Set<CartItem> items) {
        // The Set is passed on as received, without filtering, so onCartChange gets the same
        // reference the notifier sent.
        this.arg$1.onCartChange(items);
    }
}
