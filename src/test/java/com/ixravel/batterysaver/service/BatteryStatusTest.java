/*
 * Checks how BatteryTimeManager.loadBatteryState reads sticky battery broadcasts. Discharging
 * gives MODE_DISCHARGE with a time that falls with the level; charging gives MODE_CHARGE timed at
 * the default charge rate; a rate sample saved in the store_file preferences replaces the default
 * discharge rate. The last test shows MainActivity loading the level when created, then taking
 * later levels from BatteryService through a bound connection once it has started and the main
 * looper has run.
 */
package com.ixravel.batterysaver.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;

import com.ixravel.batterysaver.controllers.BatteryTimeManager;
import com.ixravel.batterysaver.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class BatteryStatusTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Scale is fixed at 100, so level is the percent; status and plugged decide the mode the
     * estimator picks.
     */
    static void battery(Context context, int level, int status, int plugged) {
        Intent intent = new Intent(Intent.ACTION_BATTERY_CHANGED);
        intent.putExtra(BatteryManager.EXTRA_LEVEL, level);
        intent.putExtra(BatteryManager.EXTRA_SCALE, 100);
        intent.putExtra(BatteryManager.EXTRA_STATUS, status);
        intent.putExtra(BatteryManager.EXTRA_PLUGGED, plugged);
        context.sendStickyBroadcast(intent);
    }

    @Test
    public void dischargeTimeFallsWithTheLevelAndChargingGivesAChargeTime() {
        battery(app, 50, BatteryManager.BATTERY_STATUS_DISCHARGING, 0);
        BatteryStatus half = BatteryTimeManager.loadBatteryState(app);
        assertEquals(BatteryStatus.MODE_DISCHARGE, half.estimator.mode);
        assertTrue(half.estimator.timeLeft.getMinutes() > 0);

        battery(app, 20, BatteryManager.BATTERY_STATUS_DISCHARGING, 0);
        BatteryStatus low = BatteryTimeManager.loadBatteryState(app);
        // The exact minutes depend on the default discharge rate, so only their order is asserted.
        assertTrue(low.estimator.timeLeft.getMinutes() < half.estimator.timeLeft.getMinutes());

        battery(app, 50, BatteryManager.BATTERY_STATUS_CHARGING, BatteryManager.BATTERY_PLUGGED_AC);
        BatteryStatus charging = BatteryTimeManager.loadBatteryState(app);
        assertEquals(BatteryStatus.MODE_CHARGE, charging.estimator.mode);
        // The default charge rate fills the missing half in 75 minutes.
        assertEquals(75, charging.estimator.timeLeft.getMinutes());
        // isCharging is read from the state installed here with setCurrentService.
        BatteryTimeManager.getInstance().setCurrentService(charging);
        assertTrue(BatteryTimeManager.getInstance().isCharging());
    }

    @Test
    public void measuredRateReplacesTheDefault() {
        // A sample of 50% taken 20 minutes ago at a level edge, on battery
        app.getSharedPreferences("store_file", Context.MODE_PRIVATE).edit()
                .putInt("sample_mode", BatteryStatus.MODE_DISCHARGE)
                .putInt("sample_percent", 50)
                .putLong("sample_time", System.currentTimeMillis() - 20 * 60000L)
                .putBoolean("sample_measurable", true)
                .commit();
        // 48 is two percent below the sampled 50, reached 20 minutes later: 10 minutes a percent,
        // and 48 * 10 = 480.
        battery(app, 48, BatteryManager.BATTERY_STATUS_DISCHARGING, 0);
        // 2% in 20 minutes: 48% lasts 480 minutes, and the rate is kept for the next load.
        assertEquals(480, BatteryTimeManager.loadBatteryState(app).estimator.timeLeft.getMinutes());
        assertEquals(480, BatteryTimeManager.loadBatteryState(app).estimator.timeLeft.getMinutes());
    }

    @Test
    public void boundMainActivityReceivesBatteryDataThroughMessageOne() {
        battery(app, 40, BatteryManager.BATTERY_STATUS_DISCHARGING, 0);
        // create alone loads the 40% state from the sticky broadcast before any service is bound.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create();
        assertEquals(40, BatteryTimeManager.getInstance().getCurrentService().level);

        battery(app, 39, BatteryManager.BATTERY_STATUS_DISCHARGING, 0);
        // The service is created here and its binder registered for its component name, so the
        // activity's bind connects to this instance.
        BatteryService service = Robolectric.buildService(BatteryService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, BatteryService.class),
                service.onBind(new Intent(app, BatteryService.class)));
        // Binding follows start and resume; idling the main looper delivers the connection and the
        // first data message, which carries 39.
        controller.start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(39, BatteryTimeManager.getInstance().getCurrentService().level);

        // While bound, each battery change is pushed as message 1
        battery(app, 38, BatteryManager.BATTERY_STATUS_DISCHARGING, 0);
        // Idling again delivers the message sent for the 38% change.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(38, BatteryTimeManager.getInstance().getCurrentService().level);
    }
}
