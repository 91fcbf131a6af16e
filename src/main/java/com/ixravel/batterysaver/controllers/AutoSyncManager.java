package com.ixravel.batterysaver.controllers;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;

import com.evernote.android.job.JobManager;
import com.evernote.android.job.JobRequest;
import com.ixravel.batterysaver.BatterySaverApp;
import com.ixravel.batterysaver.R;
import com.ixravel.batterysaver.service.BatteryStatus;

/**
 * Manages automatic synchronization configuration for the home screen item. Includes
 * logic for cycling levels, getting estimated gains and set the appropriate configurations
 */
public class AutoSyncManager implements SaverOption {

	private static AutoSyncManager instance = null;
	/**
	 * -99 means not loaded yet. It is also the default read when no value has been stored.
	 */
	private int syncInterval = -99;

	public static AutoSyncManager getInstance() {
		if (instance == null) {
			instance = new AutoSyncManager();
		}
		return instance;
	}

	private AutoSyncManager() {
	}

	/**
	 * Cycles -1 (master sync on), 600000, 1800000, 3600000, 9999999 (sync off), then back to -1.
	 * Any other value also restarts at -1.
	 */
	public int cycleSyncInterval() {
		int nextLevel;
		int currentInterval = getSyncInterval();
		if (currentInterval == -1) {
			nextLevel = 600000;
		} else if (currentInterval == 600000) {
			nextLevel = 1800000;
		} else if (currentInterval == 1800000) {
			nextLevel = 3600000;
		} else if (currentInterval == 3600000) {
			nextLevel = 9999999;
		} else {
			nextLevel = -1;
		}
		setSyncInterval(nextLevel);
		return nextLevel;
	}

	public int getSyncInterval() {
		// The first call loads the stored value. If none was stored, the current master sync state
		// decides: on becomes -1, off becomes 9999999, and the result is saved.
		if (syncInterval == -99) {
			SharedPreferences prefs = BatterySaverApp.getInstance().getSharedPreferences("battery_time_prefs", Context.MODE_PRIVATE);
			syncInterval = prefs.getInt("key_auto_sync_value", -99);
			if (syncInterval == -99) {
				// This has been never configured
				// Read from the system setting and save
				if (isMasterSyncEnabled()) {
					syncInterval = -1;
				} else {
					syncInterval = 9999999;
				}
				prefs.edit().putInt("key_auto_sync_value", syncInterval).apply();
			}
		}
		return syncInterval;
	}

	private void setSyncInterval(int newInterval) {
        // -1 keeps master sync on, 9999999 turns sync off
		this.syncInterval = newInterval;
		BatterySaverApp.getInstance().getSharedPreferences("battery_time_prefs", Context.MODE_PRIVATE).edit().putInt("key_auto_sync_value", syncInterval).apply();
		// Every value except -1 turns master sync off. Only the timed intervals also schedule a
		// job.
		if (syncInterval != -1) {
			disableMasterSync();
			if (syncInterval != 9999999) {
				scheduleSyncJob();
			}
		} else {
			enableMasterSync();
		}
	}

	private void scheduleSyncJob() {
		JobManager.instance().cancelAll();
		// android-job keeps its jobs across reboots. Periodic jobs run at most every
		// JobRequest.MIN_INTERVAL (15 minutes), so the 10-minute interval is raised to it.
		new JobRequest.Builder(AutoSyncJob.TAG).setPeriodic(Math.max(syncInterval, JobRequest.MIN_INTERVAL)).build().schedule();
	}

	public void enableMasterSync() {
		ContentResolver.setMasterSyncAutomatically(true);
	}

	public void disableMasterSync() {
		ContentResolver.setMasterSyncAutomatically(false);
	}

	public boolean isMasterSyncEnabled() {
		return ContentResolver.getMasterSyncAutomatically();
	}

	/**
	 * Every interval step between the current and the suggested interval
	 * adds one sync step to the estimated gain.
	 */

	@Override
	public int getEstimatedGain() {
		int current = getSyncInterval();
		int suggested = getSuggestedInterval();
		int multiplier = 0;
		int gain = 0;
		// Counts steps from current to suggested in the order -1, 600000, 1800000, 3600000,
		// 9999999. A suggestion of -99 matches no branch and gives 0. Example: from -1 to 9999999
		// is 4 steps, and with 300 min left a step is 7, so the gain is 28.
		if (suggested != current) {
			if (suggested == 600000) {
				multiplier = 1;
			} else if (suggested == 1800000) {
				if (current == -1) {
					multiplier = 2;
				} else {
					multiplier = 1;
				}
			} else if (suggested == 3600000) {
				if (current == -1) {
					multiplier = 3;
				} else if (current == 600000) {
					multiplier = 2;
				} else {
					multiplier = 1;
				}
			} else if (suggested == 9999999) {
				if (current == -1) {
					multiplier = 4;
				} else if (current == 600000) {
					multiplier = 3;
				} else if (current == 1800000) {
					multiplier = 2;
				} else {
					multiplier = 1;
				}
			}
			gain = multiplier * getSyncStep();
		}
		return gain;
    }

	/**
	 * Get the potential time saving for the current sync interval
	 *
	 * @return the time saved
	 */
	public int getSyncCostEstimate() {
		int batteryBaseMins;
        BatteryStatus batteryStatus = BatteryTimeManager.getInstance().getCurrentService();
		// Real time estimation in mins = potential saving percent * current time left * max gains possible in percent / 100%
		batteryBaseMins = Math.round(batteryStatus.estimator.timeLeft.getMinutes()
				* 10f / 100);

        int current = getSyncInterval();
		int syncStep = getSyncStep();

		// Example with 300 min left: the base is 30. -1 keeps it, 9999999 gives 30 - 3 * 7 = 9,
		// and a timed interval returns one step, 7.
		if (current == -1) {
		} else if (current == 9999999) {
			batteryBaseMins -= syncStep * 3;
		} else {
			batteryBaseMins = syncStep;
		}
		return batteryBaseMins;
	}

	/**
	 * A quarter of 10% of the time left, truncated, e.g. round(300 * 10 / 100) / 4 = 30 / 4 = 7.
	 */
	private int getSyncStep() {
        BatteryStatus batteryStatus = BatteryTimeManager.getInstance().getCurrentService();
		// Real time estimation in mins = potential saving percent * current time left * max gains possible in percent / 100%
		return Math.round(batteryStatus.estimator.timeLeft.getMinutes()
				* 10f / 100) / 4;
	}

	/**
	 * -99 means no change. From 65% up, -1 gets 600000 and everything else gets -99. Lower
	 * brackets raise the interval to 1800000, 3600000 or 9999999 only when the current value is
	 * below that.
	 */
	private int getSuggestedInterval() {
        int newInterval = 600000;
		int currentValue = getSyncInterval();
        BatteryStatus batteryStatus = BatteryTimeManager.getInstance()
                .getCurrentService();
        if (batteryStatus.percent >= 65) {
			if (currentValue >= 600000) {
				newInterval = -99;
			}
		} else if (batteryStatus.percent >= 40) {
			if (currentValue < 1800000) {
				newInterval = 1800000;
			} else {
				newInterval = -99;
			}
		} else if (batteryStatus.percent >= 20) {
			if (currentValue < 3600000) {
				newInterval = 3600000;
			} else {
				newInterval = -99;
			}
		} else {
			if (currentValue < 9999999) {
				newInterval = 9999999;
			} else {
				newInterval = -99;
			}
		}
		if (newInterval == currentValue) {
			newInterval = currentValue;
		}
		return newInterval;
    }

	@Override
	public void apply(ActionCallback callback) {
        int suggestedInterval = getSuggestedInterval();
        // -99 is no change, so the current interval stays.
        if (suggestedInterval != -99) {
            setSyncInterval(suggestedInterval);
        }
        callback.onComplete();
	}

	@Override
	public CharSequence getSummary(int templateStringId) {
        Context context = BatterySaverApp.getInstance();
        String s;
        int suggestedInterval = getSuggestedInterval();
        String strTime;
        if (suggestedInterval == 9999999) {
            strTime = context.getString(R.string.status_off);
            s = context.getString(templateStringId) + strTime;
        } else {
            // Treated as milliseconds, so 3600000 shows 1 hour and 1800000 shows 30 minutes.
            int timeSecs = suggestedInterval / 1000;
            if (timeSecs >= 3600) {
                // Will show in hours
                int hours = timeSecs / 3600;
                strTime = String.format(context.getString(R.string.status_sync_hours_short), hours);
            } else {
                // Show in minutes
                int mins = timeSecs / 60;
                strTime = String.format(context.getString(R.string.status_sync_minutes_short), mins);
            }
            s = BatterySaverApp.getInstance().getString(templateStringId) + strTime;
        }
        return s;
    }

}
