/*
 * Checks that a screen hit followed by an event hit, both sent through Analytics, leave the screen
 * name on the app's tracker under the "&cd" key.
 */
package com.ixravel.batterysaver.util;

import static org.junit.Assert.assertEquals;

import com.ixravel.batterysaver.BatterySaverApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class AnalyticsTest {

    @Test
    public void screenAndEventHitsGoThroughTheAppTracker() {
        Analytics.trackScreen("Main");
        Analytics.trackEvent("Boost", "start", "button", 3L);

        // The event is sent after the screen, so this also shows that the event hit does not
        // replace the screen name held by the tracker.
        assertEquals("Main", BatterySaverApp.getInstance().getTracker().get("&cd"));
    }
}
