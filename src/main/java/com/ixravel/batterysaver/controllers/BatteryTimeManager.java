package com.ixravel.batterysaver.controllers;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.BatteryManager;

import com.ixravel.batterysaver.BatterySaverApp;
import com.ixravel.batterysaver.service.BatteryStatus;
import com.ixravel.batterysaver.service.StatusUpdater;

/**
 * Singleton to hold the calculated time
 */
public class BatteryTimeManager {

    private static BatteryTimeManager instance = null;

    private final SharedPreferences prefs;

    /**
     * Minutes last shown to the user. saveEstimate compares it with the estimator's minutes.
     */
    private int displayedTime = 0;

    private BatteryStatus currentService;

    private BatteryStatus lastService;

    private BatteryTimeManager() {
        prefs = BatterySaverApp.getInstance().getSharedPreferences(
                "battery_time_prefs", Context.MODE_PRIVATE);
    }

    public static BatteryTimeManager getInstance() {
        if (instance == null) {
            instance = new BatteryTimeManager();
        }
        return instance;
    }

    public void setDisplayedTime(int displayedTime) {
        this.displayedTime = displayedTime;
    }

    public BatteryStatus getCurrentService() {
        return currentService;
    }

    /**
     * Also replaces lastService, so both hold the same status until updateLastService is called.
     */
    public void setCurrentService(BatteryStatus currentService) {
        this.currentService = currentService;
        lastService = currentService;
    }

    /**
     * Returns the minutes stored by updateLastService in mode 1. If nothing was stored, it falls
     * back to the last service's current minutes, so lastService must be set.
     */
    public int getRemainingTime() {
        return BatterySaverApp.getInstance().getSharedPreferences("battery_time_prefs", Context.MODE_PRIVATE).getInt("last_boost_remaining", lastService.estimator.timeLeft.getMinutes());
    }

    public BatteryStatus getLastService() {
        return lastService;
    }

    public void updateLastService(BatteryStatus lastService) {
        this.lastService = lastService;
        // Only MODE_DISCHARGE statuses overwrite the stored minutes, so the value outlives later
        // updates in the other mode.
        if (this.lastService.estimator.mode == BatteryStatus.MODE_DISCHARGE) {
            BatterySaverApp.getInstance().getSharedPreferences("battery_time_prefs", Context.MODE_PRIVATE).edit().putInt("last_boost_remaining", this.lastService.estimator.timeLeft.getMinutes()).apply();
        }
    }

    private void clearSavedEstimate() {
        SharedPreferences.Editor e = prefs.edit();
        e.putInt("PREF_LAST_TIME_DISPLAYED", 0);
        e.putLong("PREF_LAST_BOOST", 0);
        e.putInt("PREF_LAST_REAL_ESTIMATION", 0);
        e.apply();
    }

    /**
     * Does nothing while charging. Example: 200 shown against 180 estimated stores 200, the
     * current time and 180. With 170 shown, all three are cleared.
     */
    public void saveEstimate() {
        if (!isCharging()) {
            int realEstimate = currentService.estimator.timeLeft.getMinutes();
            int difference = displayedTime - realEstimate;
            if (difference > 0) {
                // The displayed time is ahead of the real estimate, so remember it

                SharedPreferences.Editor e = prefs.edit();
                e.putInt("PREF_LAST_TIME_DISPLAYED", displayedTime);
                e.putLong("PREF_LAST_BOOST",
                        System.currentTimeMillis());
                e.putInt("PREF_LAST_REAL_ESTIMATION", realEstimate);
                e.apply();
            } else {
                // The last boost expired, so reset it
                clearSavedEstimate();
            }
        }
    }

    /**
     * True unless mode is MODE_DISCHARGE, or MODE_CHARGE with status 0, UNKNOWN, DISCHARGING or
     * NOT_CHARGING.
     */
    public boolean isCharging() {
        boolean onBattery = lastService.estimator.mode == BatteryStatus.MODE_DISCHARGE;
        boolean pluggedNotCharging = lastService.estimator.mode == BatteryStatus.MODE_CHARGE && (lastService.status == BatteryManager.BATTERY_STATUS_DISCHARGING
                || lastService.status == BatteryManager.BATTERY_STATUS_NOT_CHARGING || lastService.status == 0 || lastService.status == BatteryManager.BATTERY_STATUS_UNKNOWN);
        return !onBattery && !pluggedNotCharging;
    }

    public int getSavedEstimate() {
        // Returns what is left of the boost's gain, less the minutes since it was saved; 0 while
        // charging, when nothing is saved, or once the current estimate reaches the saved display time.
        if (!isCharging()) {
            int lastDisplayedTime = prefs
                    .getInt("PREF_LAST_TIME_DISPLAYED", 0);
            long lastTimestamp = prefs.getLong("PREF_LAST_BOOST", 0);
            int lastSavedRealEstimate = prefs.getInt(
                    "PREF_LAST_REAL_ESTIMATION", 0);
            int lastEstimateDifference = lastDisplayedTime
                    - currentService.estimator.timeLeft.getMinutes();
            // Example: 200 displayed against a saved real estimate of 180 gives 20.
            int lastTimeSpent = lastDisplayedTime - lastSavedRealEstimate;
            // The minutes elapsed since the boost: 20 saved 5 minutes ago leaves 15.
            int lastTimeDifference = (int) ((System.currentTimeMillis()
                    - lastTimestamp) / 60000);
            if (lastTimestamp != 0 && lastEstimateDifference > 0) {
                return Math.max(0, lastTimeSpent - lastTimeDifference);
            } else {
                // A display time still ahead but with no stored timestamp is cleared. The saved
                // real estimate is kept.
                if (lastEstimateDifference > 0) {
                    SharedPreferences.Editor e = prefs.edit();
                    e.putInt("PREF_LAST_TIME_DISPLAYED", 0);
                    e.putLong("PREF_LAST_BOOST", 0);
                    e.apply();
                }
            }
        }
        return 0;
    }

    /**
     * Load necessary status for the BatteryService to be able to calculate time
     * on its own
     */
    public static BatteryStatus loadBatteryState(Context context) {
        // Passing a null receiver returns the sticky battery intent without registering anything.
        Intent intent = context.getApplicationContext()
                .registerReceiver(null, new IntentFilter(
                        Intent.ACTION_BATTERY_CHANGED));

        SharedPreferences tracker = context.getSharedPreferences(
                "store_file", Context.MODE_PRIVATE);
        BatteryStatus batteryService = new BatteryStatus();
        batteryService.load(intent, tracker);

        StatusUpdater statusUpdater = new StatusUpdater(context);
        statusUpdater.setState(-1);
        statusUpdater.update(batteryService);

        // Calculated only after the updater has filled in the status.
        batteryService.estimator.calculate();
        
        return batteryService;
    }

}
