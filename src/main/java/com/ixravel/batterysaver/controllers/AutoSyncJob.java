package com.ixravel.batterysaver.controllers;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.ContentResolver;
import android.os.Bundle;

import com.evernote.android.job.Job;
import com.ixravel.batterysaver.BatterySaverApp;

/**
 * Scheduled by AutoSyncManager for a timed sync interval. While master sync stays off for that
 * interval, each run requests a sync of every account.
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
        for (Account account : AccountManager.get(BatterySaverApp.getInstance()).getAccounts()) {
            ContentResolver.requestSync(account, null, extras);
        }
        return Result.SUCCESS;
    }
}
