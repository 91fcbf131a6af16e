package com.ixravel.batterysaver.service;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Tracks how fast the level moves over time in the "store_file" preferences. Each update compares
 * the status with the sample taken last; once the percent has moved, the measured rate is stored
 * for its mode and given to the status, and a new sample starts.
 */
public class StatusUpdater {

    private final SharedPreferences store;

    /**
     * The estimator mode of the tracked sample, or -1 when not known yet (it is then read from the
     * store).
     */
    private int state = -1;

    public StatusUpdater(Context context) {
        store = context.getSharedPreferences("store_file", Context.MODE_PRIVATE);
    }

    public void setState(int state) {
        this.state = state;
    }

    public void update(BatteryStatus status) {
        if (state == -1) {
            state = store.getInt("sample_mode", -1);
        }
        long now = System.currentTimeMillis();
        int mode = status.estimator.mode;
        if (state != mode || !store.contains("sample_time")) {
            // The plug changed (or nothing was tracked): the level may be anywhere within its
            // percent, so the first change only starts a sample that can be measured
            startSample(status, now, false);
            return;
        }
        int lastPercent = store.getInt("sample_percent", status.percent);
        int change = mode == BatteryStatus.MODE_DISCHARGE
                ? lastPercent - status.percent : status.percent - lastPercent;
        if (change != 0) {
            float minutes = (now - store.getLong("sample_time", now)) / 60000f;
            if (change > 0 && minutes > 0 && store.getBoolean("sample_measurable", false)) {
                status.estimator.rate = change / minutes;
                store.edit().putFloat(mode == BatteryStatus.MODE_DISCHARGE
                        ? BatteryStatus.KEY_DISCHARGE_RATE : BatteryStatus.KEY_CHARGE_RATE,
                        status.estimator.rate).apply();
            }
            startSample(status, now, true);
        }
    }

    private void startSample(BatteryStatus status, long now, boolean measurable) {
        state = status.estimator.mode;
        store.edit().putInt("sample_mode", state)
                .putBoolean("sample_measurable", measurable)
                .putInt("sample_percent", status.percent)
                .putLong("sample_time", now)
                .apply();
    }
}
