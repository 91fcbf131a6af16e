package com.ixravel.batterysaver.service;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.BatteryManager;
import android.os.Bundle;

/**
 * The battery as read from the sticky battery intent, with the estimate of the time left.
 */
public class BatteryStatus {

    /** Estimator mode while plugged in: the time left is the time to a full charge. */
    public static final int MODE_CHARGE = 0;
    /** Estimator mode on battery: the time left is the time until the battery is empty. */
    public static final int MODE_DISCHARGE = 1;

    /** Percent per minute used until StatusUpdater has measured a rate: 10 hours on battery. */
    static final float DEFAULT_DISCHARGE_RATE = 100f / 600;
    /** Percent per minute used until StatusUpdater has measured a rate: 2.5 hours to charge. */
    static final float DEFAULT_CHARGE_RATE = 100f / 150;

    static final String KEY_DISCHARGE_RATE = "discharge_rate";
    static final String KEY_CHARGE_RATE = "charge_rate";

    /** The level as the battery reports it (EXTRA_LEVEL). */
    public int level;
    /** The level as a percent of the battery's scale. */
    public int percent;
    /** One of BatteryManager.BATTERY_STATUS_*. */
    public int status;

    public final Estimator estimator = new Estimator();

    /**
     * Reads the sticky battery intent and the rate known in the tracker for the current mode.
     */
    public void load(Intent intent, SharedPreferences tracker) {
        if (intent != null) {
            level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
            int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
            percent = scale > 0 ? level * 100 / scale : level;
            status = intent.getIntExtra(BatteryManager.EXTRA_STATUS,
                    BatteryManager.BATTERY_STATUS_UNKNOWN);
            estimator.mode = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0
                    ? MODE_CHARGE : MODE_DISCHARGE;
        }
        if (estimator.mode == MODE_DISCHARGE) {
            estimator.rate = tracker.getFloat(KEY_DISCHARGE_RATE, DEFAULT_DISCHARGE_RATE);
        } else {
            estimator.rate = tracker.getFloat(KEY_CHARGE_RATE, DEFAULT_CHARGE_RATE);
        }
    }

    public Bundle writeToBundle() {
        Bundle bundle = new Bundle();
        bundle.putInt("level", level);
        bundle.putInt("percent", percent);
        bundle.putInt("status", status);
        bundle.putInt("mode", estimator.mode);
        bundle.putFloat("rate", estimator.rate);
        bundle.putInt("minutes", estimator.timeLeft.minutes);
        bundle.putInt("total", estimator.timeLeft.total);
        return bundle;
    }

    public void readFromBundle(Bundle bundle) {
        level = bundle.getInt("level");
        percent = bundle.getInt("percent");
        status = bundle.getInt("status");
        estimator.mode = bundle.getInt("mode");
        estimator.rate = bundle.getFloat("rate");
        estimator.timeLeft.minutes = bundle.getInt("minutes");
        estimator.timeLeft.total = bundle.getInt("total");
    }

    public class Estimator {
        /** MODE_CHARGE or MODE_DISCHARGE. */
        public int mode = MODE_DISCHARGE;
        /** Percent per minute the level falls (discharge) or rises (charge). */
        public float rate = DEFAULT_DISCHARGE_RATE;
        public final TimeLeft timeLeft = new TimeLeft();

        /**
         * Minutes until empty on battery, or until full while charging, at the current rate.
         * The total is the minutes a whole battery lasts (or takes to charge) at that rate.
         */
        public void calculate() {
            int remainingPercent = mode == MODE_DISCHARGE ? percent : 100 - percent;
            timeLeft.minutes = Math.round(remainingPercent / rate);
            timeLeft.total = Math.round(100 / rate);
        }
    }

    public static class TimeLeft {
        int minutes;
        int total;

        public int getMinutes() {
            return minutes;
        }

        public int getTotal() {
            return total;
        }
    }
}
