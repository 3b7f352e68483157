/*
 * Runnable that calls makeUpdate on one captured IUpdatable. Unlike most adapters here, it holds
 * that object rather than the activity.
 */
package com.melranor.reference.activity;

import com.melranor.reference.view.IUpdatable;


final class MainDashboardActivity$$Lambda$17 implements Runnable {
    private final IUpdatable arg$1;

    private MainDashboardActivity$$Lambda$17(IUpdatable iUpdatable) {
        this.arg$1 = iUpdatable;
    }

    public static Runnable lambdaFactory$(IUpdatable iUpdatable) {
        return new MainDashboardActivity$$Lambda$17(iUpdatable);
    }

    @Override
    public void run() {
        // makeUpdate runs on whichever thread executes this Runnable.
        this.arg$1.makeUpdate();
    }
}
