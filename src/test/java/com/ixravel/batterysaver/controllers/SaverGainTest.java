/*
 * Checks the minutes each saver step estimates it would add. Each test sets the battery percent
 * through BatteryTimeManager and the screen settings through the content resolver, then reads
 * getEstimatedGain from the brightness, screen timeout, Bluetooth and Wi-Fi managers, or the
 * summary and apply result from AutoSyncManager. The managers are singletons that read the shared
 * battery state, so every test sets the battery it relies on before reading. Expected gains are
 * rounded products of the remaining minutes and a fraction for each step, traced in the tests'
 * comments.
 */
package com.ixravel.batterysaver.controllers;

import static org.junit.Assert.assertEquals;

import android.content.ContentResolver;
import android.provider.Settings;

import com.ixravel.batterysaver.R;
import com.ixravel.batterysaver.service.BatteryStatus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The minutes each boost step estimates, which the boost shares out and counts.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class SaverGainTest {

    /**
     * Set once in setUp and reused by the tests, so their settings changes go to the same
     * application's settings store.
     */
    private ContentResolver resolver;

    @Before
    public void setUp() {
        resolver = RuntimeEnvironment.getApplication().getContentResolver();
        // Every test starts from manual brightness at 255, the top of the 0 to 255 range, and a
        // 600000 ms (10 minute) timeout, so both the brightness and timeout steps have room to go
        // down.
        Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE,
                Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
        Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS, 255);
        Settings.System.putInt(resolver, Settings.System.SCREEN_OFF_TIMEOUT, 600000);
    }

    /** A discharging battery at the percent, with the default rate: 6 minutes a percent. */
    private static void battery(int percent) {
        BatteryStatus status = new BatteryStatus();
        status.percent = percent;
        status.level = percent;
        // The estimate turns the percent into remaining minutes: at 6 minutes a percent, 35 gives
        // 210, 50 gives 300 and 10 gives 60.
        status.estimator.calculate();
        // Replaces the shared battery state for every later read, so each call to battery
        // overrides the one before it.
        BatteryTimeManager.getInstance().setCurrentService(status);
    }

    @Test
    public void brightnessGainsTheStepDownToItsBracket() {
        // 35%: 210 minutes, full brightness down to 25% gives 0.75 * 0.1 * 210 = 15.75
        battery(35);
        // 15.75 gives 16, so the gain is rounded to the nearest minute rather than cut down.
        assertEquals(16, BrightnessManager.getInstance().getEstimatedGain());
        // 10%: down to 10% gives 0.9 * 0.1 * 60 = 5.4
        battery(10);
        assertEquals(5, BrightnessManager.getInstance().getEstimatedGain());
        battery(70);
        // At 70% no brightness step applies, so even full brightness gains nothing.
        assertEquals(0, BrightnessManager.getInstance().getEstimatedGain());
        Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE,
                Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
        battery(35);
        // With automatic brightness the manual level is not counted, so 35% gains nothing here.
        assertEquals(0, BrightnessManager.getInstance().getEstimatedGain());
    }

    @Test
    public void screenTimeoutGainsTheStepDownToItsBracket() {
        // 35%: 10 minutes down to 30 s saves 570 s, 570 * 0.01 * 210 / 100 = 11.97
        battery(35);
        assertEquals(12, ScreenTimeoutManager.getInstance().getEstimatedGain());
        battery(70);
        assertEquals(0, ScreenTimeoutManager.getInstance().getEstimatedGain());
        // 15000 ms is already below the 30 s the step would set, so there is nothing left to gain.
        Settings.System.putInt(resolver, Settings.System.SCREEN_OFF_TIMEOUT, 15000);
        battery(35);
        assertEquals(0, ScreenTimeoutManager.getInstance().getEstimatedGain());
    }

    @Test
    public void screenTimeoutGainIsCountedToTheLevelItSets() {
        // 50%: 300 minutes, and the step sets 1 min. 2 min down to 1 min saves 60 s, 1.8
        battery(50);
        Settings.System.putInt(resolver, Settings.System.SCREEN_OFF_TIMEOUT, 120000);
        assertEquals(2, ScreenTimeoutManager.getInstance().getEstimatedGain());
        // 5 min down to 1 min saves 240 s, 7.2
        Settings.System.putInt(resolver, Settings.System.SCREEN_OFF_TIMEOUT, 300000);
        // 7.2 gives 7 and 1.8 gives 2 above, the same nearest-minute rounding as the brightness
        // gain.
        assertEquals(7, ScreenTimeoutManager.getInstance().getEstimatedGain());
    }

    @Test
    public void syncOffStepReadsWithItsTemplate() {
        // Below 20% the step turns sync off.
        battery(10);
        AutoSyncManager manager = AutoSyncManager.getInstance();
        // Loops until getSyncInterval reports -1; at that value the summary is expected to read
        // Off through the setting_auto_sync template.
        while (manager.getSyncInterval() != -1) {
            manager.cycleSyncInterval();
        }
        assertEquals("Setting auto sync to Off", manager.getSummary(R.string.setting_auto_sync).toString());
    }

    @Test
    public void syncStepKeepsTheIntervalWhenItSuggestsNoChange() {
        // From 65% up a timed interval is left as it is.
        battery(70);
        AutoSyncManager manager = AutoSyncManager.getInstance();
        while (manager.getSyncInterval() != 600000) {
            manager.cycleSyncInterval();
        }
        // The callback is empty because only the interval left after apply is checked.
        manager.apply(new ActionCallback() {
            @Override
            public void onComplete() {
            }
        });
        assertEquals(600000, manager.getSyncInterval());
    }

    @Test
    public void radiosGainOnlyWhileOn() {
        battery(40);
        BluetoothManager.getInstance().enableBluetooth();
        WifiController.getInstance().enableWifi();
        // 240 minutes: 7.5% and 5% of them
        assertEquals(18, BluetoothManager.getInstance().getEstimatedGain());
        assertEquals(12, WifiController.getInstance().getEstimatedGain());
        BluetoothManager.getInstance().disableBluetooth();
        WifiController.getInstance().disableWifi();
        // Once switched off, neither radio reports any gain.
        assertEquals(0, BluetoothManager.getInstance().getEstimatedGain());
        assertEquals(0, WifiController.getInstance().getEstimatedGain());
    }
}
