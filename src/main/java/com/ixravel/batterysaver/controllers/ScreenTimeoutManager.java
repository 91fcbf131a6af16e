/*
 * Reads and writes the system screen-off timeout for one saver option, bucketing the raw
 * milliseconds into ScreenTimeoutLevel steps. The cycling, estimating and suggesting methods all
 * begin from getCurrentTimeout, and the estimates scale the minutes left from BatteryTimeManager's
 * current status. The suggested cap follows the battery percent: 2 minutes from 65 up, 1 minute
 * from 40, 30 seconds from 20 and 15 seconds below. apply writes that cap when the current timeout
 * exceeds it and then calls the callback synchronously.
 */
package com.ixravel.batterysaver.controllers;

import android.provider.Settings;

import com.ixravel.batterysaver.BatterySaverApp;
import com.ixravel.batterysaver.R;
import com.ixravel.batterysaver.service.BatteryStatus;

/**
 * Manages screen timeout configuration for the home screen item. Includes
 * logic for cycling levels, getting estimated gains and set the appropriate configurations
 */
public class ScreenTimeoutManager implements SaverOption {

	private static ScreenTimeoutManager instance = null;

	public static ScreenTimeoutManager getInstance() {
		if (instance == null) {
			instance = new ScreenTimeoutManager();
		}
		return instance;
	}

	private ScreenTimeoutManager() {
	}

	public ScreenTimeoutLevel cycleTimeout() {
		ScreenTimeoutLevel nextLevel;
		ScreenTimeoutLevel currentTimeout = getCurrentTimeout();
		// Steps up one level, wrapping from LEVEL_6 to LEVEL_1; the current value is bucketed
		// first, so a timeout of 45 seconds continues from LEVEL_3.
		if (currentTimeout.equals(ScreenTimeoutLevel.LEVEL_1)) {
			nextLevel = ScreenTimeoutLevel.LEVEL_2;
		} else if (currentTimeout.equals(ScreenTimeoutLevel.LEVEL_2)) {
			nextLevel = ScreenTimeoutLevel.LEVEL_3;
		} else if (currentTimeout.equals(ScreenTimeoutLevel.LEVEL_3)) {
			nextLevel = ScreenTimeoutLevel.LEVEL_4;
		} else if (currentTimeout.equals(ScreenTimeoutLevel.LEVEL_4)) {
			nextLevel = ScreenTimeoutLevel.LEVEL_5;
		} else if (currentTimeout.equals(ScreenTimeoutLevel.LEVEL_5)) {
			nextLevel = ScreenTimeoutLevel.LEVEL_6;
		} else {
			nextLevel = ScreenTimeoutLevel.LEVEL_1;
		}
		setTimeout(nextLevel);
		return nextLevel;
	}

	private void setTimeout(ScreenTimeoutLevel newTimeout) {
		Settings.System.putInt(BatterySaverApp.getInstance().getContentResolver(),
				Settings.System.SCREEN_OFF_TIMEOUT, newTimeout.timeoutMillis);
	}

	public ScreenTimeoutLevel getCurrentTimeout() {
		// A missing setting reads as -1 and lands in LEVEL_1. Values round up to the first level
		// at least as long, so 45000 gives LEVEL_3 and anything over 5 minutes, however long,
		// gives LEVEL_6.
		int timeout = Settings.System.getInt(BatterySaverApp.getInstance()
				.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, -1);
		if (timeout <= ScreenTimeoutLevel.LEVEL_1.timeoutMillis) {
			return ScreenTimeoutLevel.LEVEL_1;
		} else if (timeout <= ScreenTimeoutLevel.LEVEL_2.timeoutMillis) {
			return ScreenTimeoutLevel.LEVEL_2;
		} else if (timeout <= ScreenTimeoutLevel.LEVEL_3.timeoutMillis) {
			return ScreenTimeoutLevel.LEVEL_3;
		} else if (timeout <= ScreenTimeoutLevel.LEVEL_4.timeoutMillis) {
			return ScreenTimeoutLevel.LEVEL_4;
		} else if (timeout <= ScreenTimeoutLevel.LEVEL_5.timeoutMillis) {
			return ScreenTimeoutLevel.LEVEL_5;
		} else {
			return ScreenTimeoutLevel.LEVEL_6;
		}
	}

	@Override
	public int getEstimatedGain() {
        BatteryStatus batteryStatus = BatteryTimeManager.getInstance().getCurrentService();
		int percent = batteryStatus.percent;
		// Each second of timeout cut is worth 0.01 percent of the minutes left once the division
		// by 100 below is applied.
		float multiplier = 0.01f;
		float difference = 0;
		// Get minutes from difference potential screen timeout
		ScreenTimeoutLevel currentTimeout = getCurrentTimeout();
		// Below 20% the target is LEVEL_1, below 40% LEVEL_2, below 65% LEVEL_3. From 65% up the
		// gain is 0.
		if (percent < 20) {
			difference = currentTimeout.timeoutMillis
					- ScreenTimeoutLevel.LEVEL_1.timeoutMillis;
		} else if (percent < 40) {
			difference = currentTimeout.timeoutMillis
					- ScreenTimeoutLevel.LEVEL_2.timeoutMillis;
		} else if (percent < 65) {
			difference = currentTimeout.timeoutMillis
					- ScreenTimeoutLevel.LEVEL_3.timeoutMillis;
		}
		// Example: LEVEL_5 at 30 percent with 400 minutes left gives (300000 - 30000) / 1000 = 270
		// seconds, then 270 * 0.01 * 400 / 100 = 10.8, rounded to 11. A timeout already at or
		// under the target clamps to 0.
		difference = Math.max(difference, 0) / 1000;

        // Real time estimation in mins = (current time left remaining * difference of times * timeout factor from the base) / 100%
		return Math.round(difference * multiplier * batteryStatus.estimator.timeLeft.getMinutes() / 100);
	}

	/**
	 * Starts from the full span of 585 seconds; with 400 minutes left that is 585 * 0.01 * 400 /
	 * 100 = 23.4, rounded to 23. LEVEL_1 keeps 23, LEVEL_6 keeps 23 - (23 / 5) * 4 = 7 and the
	 * other levels keep 23 / 5 = 4, in integer division.
	 */
	public int getPotentialSaving() {
        ScreenTimeoutLevel currentTimeout = getCurrentTimeout();
        BatteryStatus batteryStatus = BatteryTimeManager.getInstance().getCurrentService();
        float multiplier = 0.01f;
        int difference = ScreenTimeoutLevel.LEVEL_6.timeoutMillis - ScreenTimeoutLevel.LEVEL_1.timeoutMillis;
        difference = Math.max(difference, 0) / 1000;
        int potentialSaving = Math.round(difference * multiplier * batteryStatus.estimator.timeLeft.getMinutes() / 100);
        if (!currentTimeout.equals(ScreenTimeoutLevel.LEVEL_1)) {
            if (currentTimeout.equals(ScreenTimeoutLevel.LEVEL_6)) {
                potentialSaving -= (potentialSaving / 5) * 4;
            } else {
                potentialSaving /= 5;
            }
        }
		return potentialSaving;
	}

	/**
	 * Returns null when the current timeout is already at or under the bracket's cap, so apply and
	 * getSummary then change nothing.
	 */
	private ScreenTimeoutLevel getSuggestedTimeout() {
        ScreenTimeoutLevel newTimeout = null;
        ScreenTimeoutLevel currentTimeout = getCurrentTimeout();
        BatteryStatus batteryStatus = BatteryTimeManager.getInstance()
                .getCurrentService();
        if (batteryStatus.percent >= 65) {
            if (currentTimeout.timeoutMillis > ScreenTimeoutLevel.LEVEL_4.timeoutMillis) {
                newTimeout = ScreenTimeoutLevel.LEVEL_4;
            }
        } else if (batteryStatus.percent >= 40) {
            if (currentTimeout.timeoutMillis > ScreenTimeoutLevel.LEVEL_3.timeoutMillis) {
                newTimeout = ScreenTimeoutLevel.LEVEL_3;
            }
        } else if (batteryStatus.percent >= 20) {
            if (currentTimeout.timeoutMillis > ScreenTimeoutLevel.LEVEL_2.timeoutMillis) {
                newTimeout = ScreenTimeoutLevel.LEVEL_2;
            }
        } else {
            if (currentTimeout.timeoutMillis > ScreenTimeoutLevel.LEVEL_1.timeoutMillis) {
                newTimeout = ScreenTimeoutLevel.LEVEL_1;
            }
        }
        return newTimeout;
    }

	@Override
	public void apply(ActionCallback callback) {
        ScreenTimeoutLevel suggestedTimeout = getSuggestedTimeout();
        if (suggestedTimeout != null) {
            setTimeout(suggestedTimeout);
        }
        callback.onComplete();
	}

	@Override
	public CharSequence getSummary(int templateStringId) {
        String s;
        ScreenTimeoutLevel newTimeout = getSuggestedTimeout();
        if (newTimeout != null) {
            // LEVEL_4 gives 120 seconds, shown as 2 minutes through the plural resource, while
            // LEVEL_1 and LEVEL_2 stay in seconds.
            int timeSecs = newTimeout.timeoutMillis / 1000;
            String strTime;
            if (timeSecs >= 60) {
                // Will show in minutes
                int mins = timeSecs / 60;
                strTime = BatterySaverApp.getInstance().getResources()
                        .getQuantityString(R.plurals.status_minutes_short, mins, mins);
            } else {
                strTime = BatterySaverApp.getInstance().getResources()
                        .getQuantityString(R.plurals.status_seconds, timeSecs, timeSecs);
            }
            s = BatterySaverApp.getInstance().getString(templateStringId) + strTime;
        } else {
            s = BatterySaverApp.getInstance().getString(templateStringId);
        }
        return s;
    }

}
