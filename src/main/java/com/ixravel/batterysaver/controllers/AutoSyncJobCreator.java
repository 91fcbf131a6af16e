package com.ixravel.batterysaver.controllers;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobCreator;

/**
 * Makes the jobs the app schedules with android-job; registered where the JobManager is created.
 */
public class AutoSyncJobCreator implements JobCreator {

    @Override
    public Job create(String tag) {
        if (AutoSyncJob.TAG.equals(tag)) {
            return new AutoSyncJob();
        }
        return null;
    }
}
