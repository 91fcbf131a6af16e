/*
 * Robolectric run that fakes a battery state, wires BatteryService for binding, launches
 * MainActivity and dumps its visible text. The level and plugged values default to 45 and false.
 * The screen text is gathered by a depth-first walk of the decor view.
 */
package com.ixravel.batterysaver;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.BatteryManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixravel.batterysaver.service.BatteryService;
import com.ixravel.batterysaver.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * The start command (see README): the host reports the battery given by -Dlevel and -Dplugged, MainActivity
 * starts as the launcher would start it, binding BatteryService, and the visible text of its screen is printed.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        int level = Integer.parseInt(System.getProperty("level", "45"));
        boolean plugged = Boolean.parseBoolean(System.getProperty("plugged", "false"));
        // EXTRA_SCALE is 100, so the level reads as a percentage, and 45 means 45/100. Plugged
        // maps to AC and charging, and unplugged maps to plug source 0 and discharging.
        Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, level)
                .putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_PLUGGED, plugged ? BatteryManager.BATTERY_PLUGGED_AC : 0)
                .putExtra(BatteryManager.EXTRA_STATUS, plugged ? BatteryManager.BATTERY_STATUS_CHARGING
                        : BatteryManager.BATTERY_STATUS_DISCHARGING);
        Application app = RuntimeEnvironment.getApplication();
        // The broadcast is sticky, so a receiver registered later for ACTION_BATTERY_CHANGED still
        // gets this intent.
        app.sendStickyBroadcast(battery);
        // The host's part of bindService: Android creates BatteryService and hands its binder to the binding activity.
        Intent service = new Intent(app, BatteryService.class);
        // This must run before the activity is built, because the activity binds while it starts.
        // The service is created once, and its onBind binder is what that bind receives.
        shadowOf(app).setComponentNameAndServiceForBindService(service.getComponent(),
                Robolectric.buildService(BatteryService.class, service).create().get().onBind(service));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        // Runs main-looper tasks due within the next 5 seconds, so posted and delayed work lands
        // before the screen is read.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        StringBuilder screen = new StringBuilder();
        print(activity.getWindow().getDecorView(), screen);
        System.out.println("=== MainActivity ===\n" + screen + "====================");
    }

    private static void print(View view, StringBuilder out) {
        // An invisible or fully transparent view is skipped together with all of its children.
        if (view.getVisibility() != View.VISIBLE || view.getAlpha() == 0f) {
            return;
        }
        // Buttons and other TextView subclasses are printed too, and empty text is left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            // Children are visited in index order, so a parent's text comes before its children's.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
