/*
 * Steps AutoSyncManager through its interval cycle until it reports 1800000 ms, then checks that
 * the system-wide auto sync switch is off and that exactly one periodic job with the AutoSyncJob
 * tag and the same interval is scheduled. It then checks that running that job once requests one
 * sync through the content resolver.
 */
package com.ixravel.batterysaver.controllers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;

import com.evernote.android.job.JobManager;
import com.evernote.android.job.JobRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowContentResolver;

import java.util.Set;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class AutoSyncJobTest {

    @Test
    public void thirtyMinuteSyncTurnsMasterSyncOffAndTheJobRequestsASync() {
        // Cycles through the 10-minute interval (raised to the 15-minute minimum) to 30 minutes
        AutoSyncManager manager = AutoSyncManager.getInstance();
        // A do-while always advances at least once, so a manager that already starts at 1800000 is
        // moved on and has to come back around to it.
        do {
            manager.cycleSyncInterval();
        } while (manager.getSyncInterval() != 1800000);

        assertFalse(ContentResolver.getMasterSyncAutomatically());
        Set<JobRequest> requests = JobManager.instance().getAllJobRequestsForTag("AutoSyncJob");
        assertEquals(1, requests.size());
        JobRequest request = requests.iterator().next();
        assertTrue(request.isPeriodic());
        assertEquals(1800000, request.getIntervalMs());

        // The job is built by the creator from the request's tag, so the tag mapping is tested
        // along with onRunJob, which is given null params.
        AutoSyncJob job = (AutoSyncJob) new AutoSyncJobCreator().create(request.getTag());
        job.onRunJob(null);
        assertEquals(1, ShadowContentResolver.getStatus(null, null).syncRequests);
    }
}
