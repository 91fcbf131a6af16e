/*
 * Polling step: updates the charging state, starts a requested boost, then reposts the activity's
 * refreshRunnable 2000 ms later, repeating until it is removed from the handler.
 */
package com.ixravel.batterysaver.ui.activity;

class RefreshRunnable implements Runnable {
    final MainActivity activity;

    RefreshRunnable(MainActivity mMainActivity) {
        activity = mMainActivity;
    }

    @Override
    public void run() {
        activity.updateChargingState();
        activity.startRequestedBoost();

        activity.handler.postDelayed(activity.refreshRunnable,
                2000L);
    }
}
