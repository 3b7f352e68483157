package com.melranor.reference.activity;

import com.melranor.client.LogicUtils;
import com.melranor.client.models.CartItem;

import java.util.Set;

/**
 * Cart listener bound to the activity; the untyped change value is cast to Set, so a non-Set
 * payload throws ClassCastException.
 */
final class MainDashboardActivity$$Lambda$16 implements LogicUtils.OnChangeCartListener {
    private final MainDashboardActivity arg$1;

    private MainDashboardActivity$$Lambda$16(MainDashboardActivity mainDashboardActivity) {
        this.arg$1 = mainDashboardActivity;
    }

    public static LogicUtils.OnChangeCartListener lambdaFactory$(MainDashboardActivity mainDashboardActivity) {
        return new MainDashboardActivity$$Lambda$16(mainDashboardActivity);
    }

    @Override
    public void onChange(Set<CartItem> obj) {
        this.arg$1._lambda$onCreate$1((Set) obj);
    }
}
