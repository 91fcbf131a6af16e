package com.ixravel.batterysaver;

import android.app.Application;
import android.content.Context;
import android.preference.PreferenceManager;

import com.evernote.android.job.JobManager;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.ixravel.batterysaver.controllers.AutoSyncJobCreator;
import com.ixravel.batterysaver.receiver.BatteryLevelReceiver;

import java.util.Set;

import mortar.MortarScope;

/**
 * The application: holds the root scope, the analytics tracker and android-job's JobManager.
 */
public class BatterySaverApp extends Application {

    private static BatterySaverApp instance;

    private MortarScope rootScope;
    private Tracker tracker;

    public static BatterySaverApp getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        JobManager.create(this).addJobCreator(new AutoSyncJobCreator());
        Set<String> levels = PreferenceManager.getDefaultSharedPreferences(this)
                .getStringSet(getString(R.string.key_pref_low_battery_notif_multi), null);
        if (levels != null && !levels.isEmpty()) {
            BatteryLevelReceiver.scheduleBatteryAlarm(this);
        }
    }

    public synchronized Tracker getTracker() {
        if (tracker == null) {
            tracker = GoogleAnalytics.getInstance(this).newTracker(R.xml.global_tracker);
        }
        return tracker;
    }

    @Override
    public Object getSystemService(String name) {
        if (MortarScope.SERVICE_NAME.equals(name)) {
            if (rootScope == null) {
                rootScope = MortarScope.newRootBuilder().build("Root");
            }
            return rootScope;
        }
        return super.getSystemService(name);
    }
}
