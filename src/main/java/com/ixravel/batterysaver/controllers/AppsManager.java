/*
 * Frees memory by killing the background processes of launcher-visible apps and turns the measured
 * change in free memory into a battery-time estimate. startCleanup runs a CleanTask off the main
 * thread, which lists the apps, kills them and records memoryFreedPercent; CleanupCallback then
 * sets finished. apply either completes at once when finished is already set or starts a
 * CleanupTimer that checks finished every 250 ms for up to 10 seconds. memoryFreedPercent stays -1
 * until a kill pass has run, and reset puts it back to -1.
 */
package com.ixravel.batterysaver.controllers;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.ixravel.batterysaver.BatterySaverApp;
import com.ixravel.batterysaver.service.BatteryStatus;

import java.util.ArrayList;
import java.util.List;

/**
 * Center point to stop running apps in the background and reclaim memory
 */
public class AppsManager implements SaverOption {

	private static AppsManager instance;

	private int memoryFreedPercent = -1;

	public AppsManager() { }

	CleanTask cleanTask;
    /**
     * Set true by CleanupCallback when CleanTask ends. apply or CleanupTimer consumes it and sets
     * it back to false.
     */
    boolean finished = false;

	public void startCleanup() {
        // Cleared before the new task starts so that a completion left over from an earlier run
        // cannot satisfy the next apply.
        finished = false;
		cleanTask = new CleanTask(this, new CleanupCallback(this));
		cleanTask.execute();
	}

	public static AppsManager getInstance() {
		if (instance == null) {
			instance = new AppsManager();
		}
		return instance;
	}

	/**
	 * Lists launcher-visible packages except those starting with "com.ixravel.", so this package
	 * family is never killed.
	 */
	final List listAppInfos() {
		List appInfoList = new ArrayList<AppInfo>();
		List recs = queryLaunchableApps(BatterySaverApp.getInstance());

		// queryLaunchableApps returns one entry per launcher activity, so a package with several
		// launcher activities yields several AppInfo entries.
		for (Object recI : recs) {
			ResolveInfo rec = (ResolveInfo) recI;
            if (!rec.activityInfo.packageName.startsWith("com.ixravel.")) {
                String packageName = rec.activityInfo.packageName;
                AppInfo appInfo = new AppInfo(this);
                appInfo.setPackageName(packageName);
                appInfoList.add(appInfo);
            }
        }

		return appInfoList;
	}

	/**
	 * Kills the background processes of the given apps and records the percentage of memory freed
	 */
	void killApps(List selectedShownApps) {
        ActivityManager.MemoryInfo memoryBefore = readMemoryInfo();
		ActivityManager am = (ActivityManager) BatterySaverApp.getInstance().getSystemService(Context.ACTIVITY_SERVICE);

		for (Object selectedShownApp : selectedShownApps) {
			AppInfo i = (AppInfo) selectedShownApp;

			String name = i.getPackageName();
			if (name == null || name.isEmpty()) {
				break;
			}
			am.killBackgroundProcesses(name);
		}

        ActivityManager.MemoryInfo memoryAfter = readMemoryInfo();

        long difference = memoryAfter.availMem - memoryBefore.availMem;

        // Example: 800 MB available before and 880 MB after gives 80 * 100 / 800 = 10. The result
        // is negative if available memory dropped.
        memoryFreedPercent = Math.round(difference * 100.0f / memoryBefore.availMem);
	}

    public void reset() {
        memoryFreedPercent = -1;
    }

    private ActivityManager.MemoryInfo readMemoryInfo() {
        ActivityManager am = (ActivityManager) BatterySaverApp.getInstance().getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(memoryInfo);
        return memoryInfo;
    }

	@Override
	public int getEstimatedGain() {
        BatteryStatus batteryService = BatteryTimeManager.getInstance().getCurrentService();
		// Example: 10 percent freed with 300 minutes left gives 10 * 0.07 * 300 / 100 = 2.1,
		// rounded to 2.
		if (memoryFreedPercent > -1) {
            // Real time estimation in mins = (current time left remaining * percent freed * max gains possible) / 100%
            return  Math.round(memoryFreedPercent * 0.07f * batteryService.estimator.timeLeft.getMinutes() / 100);
        }
		return -1;
	}

	@Override
	public void apply(ActionCallback callback) {
        // A non-null callback goes to a CleanupTimer running 10 seconds with 250 ms ticks; a null
        // callback starts nothing.
        if (!finished) {
            if (callback != null) {
                CleanupTimer timer = new CleanupTimer(this, 10000, 250, callback);
                timer.start();
            }
        } else {
            // The task already ended, so the callback runs synchronously and the flag is consumed
            // so that the next apply waits again.
            cleanTask = null;
            callback.onComplete();
            finished = false;
        }
	}

	@Override
	public CharSequence getSummary(int templateStringId) {
		return BatterySaverApp.getInstance().getString(templateStringId);
	}

	private List queryLaunchableApps(Context c) {
		Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
		mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		PackageManager pm = c.getPackageManager();
		return pm.queryIntentActivities(mainIntent, 0);
	}
}
