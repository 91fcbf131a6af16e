package com.ixravel.batterysaver.controllers;

import android.content.ContentResolver;
import android.os.Bundle;

import com.evernote.android.job.Job;

/**
 * Scheduled by AutoSyncManager for a timed sync interval. While master sync stays off for that
 * interval, each run requests a sync of all accounts.
 */
public class AutoSyncJob extends Job {

    public static final String TAG = "AutoSyncJob";

    @Override
    protected Result onRunJob(Params params) {
        AutoSyncManager manager = AutoSyncManager.getInstance();
        int interval = manager.getSyncInterval();
        if (manager.isMasterSyncEnabled() || interval == -1 || interval == 9999999) {
            // Sync is on, or turned off for good: nothing to do on a timer
            return Result.SUCCESS;
        }
        Bundle extras = new Bundle();
        // A manual sync runs although master sync is off
        extras.putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, true);
        // No account and no authority: every account syncs all of its providers
        ContentResolver.requestSync(null, null, extras);
        return Result.SUCCESS;
    }
}
