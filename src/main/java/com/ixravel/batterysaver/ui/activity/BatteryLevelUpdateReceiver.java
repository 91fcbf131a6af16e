/*
 * Passes battery level and remaining-time broadcasts to the remaining-time and home-circle
 * presenters, but only while the boost screen is not shown.
 */
package com.ixravel.batterysaver.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Broadcast receiver for battery level and remaining time updates.
 */
class BatteryLevelUpdateReceiver extends BroadcastReceiver {

    final MainActivity activity;

    /**
     * Initialize with activity.
     */
    BatteryLevelUpdateReceiver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!activity.mainPresenter.isBoostShown()) {
            int level = intent.getIntExtra("extra_level", -1);
            int remaining = intent.getIntExtra("extra_time_remaining", -1);
            // Both extras default to -1 when missing, so an update is applied only when the intent
            // carries both values.
            if (level > -1 && remaining > -1) {
                activity.remainingPresenter.setMinutes(remaining, true);
                // The activity's pending flag decides whether the home circle animates to the new
                // level.
                activity.circleHomePresenter.setProgress(level, activity.mainPresenter.getPending());
            }
        }
    }
}
