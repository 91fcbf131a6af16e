/*
 * Runs the home-screen boost under Robolectric from a fixed start: a 30% discharging battery,
 * manual brightness at 255, a 10-minute screen timeout, Wi-Fi and Bluetooth off, and
 * WRITE_SETTINGS granted. Tests tap the home circle with a synthetic ACTION_UP at its centre, then
 * advance the main looper in 250 ms steps so animations and timers finish. They then check system
 * settings, the counters in battery_time_prefs and the remaining-time views. The
 * BatteryTimeManager singleton is cleared before the activity is built, and reopen builds a fresh
 * activity in the same process to check what survives.
 */
package com.ixravel.batterysaver.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.BatteryManager;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixravel.batterysaver.R;
import com.ixravel.batterysaver.controllers.BatteryTimeManager;
import com.ixravel.batterysaver.controllers.BluetoothManager;
import com.ixravel.batterysaver.controllers.WifiController;
import com.ixravel.batterysaver.ui.activity.MainActivity;
import com.ixravel.batterysaver.ui.presenter.CircleHomePresenter;

import java.util.Arrays;
import java.util.HashSet;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

/**
 * The boost as a tap on the home circle runs it, on a 30% battery with write-settings allowed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class BoostTest {

    private Application app;
    private ContentResolver resolver;
    private SharedPreferences prefs;
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    /**
     * Counts MediaPlayer instances created after a test installs the create listener.
     */
    private int players;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_SETTINGS);
        // A sticky broadcast makes any later ACTION_BATTERY_CHANGED registration receive this
        // 30/100 discharging state at once.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 30)
                .putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_DISCHARGING));
        resolver = app.getContentResolver();
        // Manual mode, full brightness and a long timeout leave the boost's brightness and timeout
        // steps something to lower.
        Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE,
                Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
        Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS, 255);
        Settings.System.putInt(resolver, Settings.System.SCREEN_OFF_TIMEOUT, 600000);
        WifiController.getInstance().disableWifi();
        // Bluetooth starts off so the boost does not stop at the Bluetooth step; the Bluetooth
        // tests turn it on themselves.
        BluetoothManager.getInstance().disableBluetooth();
        prefs = app.getSharedPreferences("battery_time_prefs", Context.MODE_PRIVATE);
        // The singleton keeps the preferences of the application it was made with: make it for this one.
        ReflectionHelpers.setStaticField(BatteryTimeManager.class, "instance", null);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // Settles the first screen's animations before any test reads or taps it.
        run();
    }

    /** Closes the main screen and opens it again in the same process, with the given intent. */
    private void reopen(Intent intent) {
        controller.pause().stop().destroy();
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        activity = controller.get();
        run();
    }

    /** Lets the animations, timers and the apps cleanup run their course. */
    private static void run() {
        // 200 rounds of 250 ms advance about 50 s of looper time, and the 1 ms sleep lets
        // background threads post their results to the main looper.
        for (int i = 0; i < 200; i++) {
            ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(1);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private void tapCircle() {
        tap();
        run();
    }

    private void tap() {
        View circle = activity.findViewById(R.id.main_circle_home);
        // Only an ACTION_UP at the circle's centre is sent, with no preceding DOWN, so the circle
        // must act on the up event alone.
        circle.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP,
                circle.getWidth() / 2f, circle.getHeight() / 2f, 0));
    }

    private int remainingMinutes() {
        // Hours times 60 plus minutes, so "3" and "15" give 195.
        return Integer.parseInt(((TextView) activity.findViewById(R.id.remaining_time_hours)).getText().toString()) * 60
                + Integer.parseInt(((TextView) activity.findViewById(R.id.remaining_time_minutes)).getText().toString());
    }

    private boolean extendShown() {
        // The extend panel counts as shown only when it is visible and fully slid in at
        // translationY 0.
        return activity.findViewById(R.id.main_extend).getVisibility() == View.VISIBLE
                && activity.findViewById(R.id.main_extend).getTranslationY() == 0f;
    }

    @Test
    public void tapRunsTheBoostToItsEnd() {
        // The listener is installed before the tap so every player the boost creates is counted.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players++);
        int before = remainingMinutes();
        tapCircle();

        assertTrue(Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS, 255) < 255);
        assertTrue(Settings.System.getInt(resolver, Settings.System.SCREEN_OFF_TIMEOUT, 600000) < 600000);
        assertEquals(1, prefs.getInt("nb_boosts", 0));
        int gain = prefs.getInt("last_boost_gain", 0);
        assertTrue(gain > 0);
        TextView reward = (TextView) activity.findViewById(R.id.circle_reward_title);
        // The reward ends with the gain's minutes part: a gain of 75 ends with "15" followed by
        // status_min_short.
        assertTrue(reward.getText().toString().endsWith(gain % 60 + activity.getString(R.string.status_min_short)));
        // The main screen leaves boost mode: the home circle is back.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.main_circle_home).getVisibility());
        // The remaining time is raised by the gain, once.
        assertEquals(before + gain, remainingMinutes());
        // The gain was counted with sounds, which are on by default.
        assertTrue(players > 0);
    }

    @Test
    public void boostAskedForBeforeTheCircleIsAttachedRunsOnAttach() {
        // The presenter is reached as the activity's "circle_home" system service.
        CircleHomePresenter presenter = (CircleHomePresenter) activity.getSystemService("circle_home");
        CircleViewHome home = activity.mCircleViewHome;
        presenter.dropView(home);
        presenter.finishView();
        presenter.startTimer();
        // The boost is started while no circle is attached, so only attaching the view afterwards
        // can run it and count it in nb_boosts.
        presenter.attachView(home);
        run();
        assertEquals(1, prefs.getInt("nb_boosts", 0));
    }

    @Test
    public void resetStopsTheChargeLevelArc() {
        CircleViewHome home = activity.mCircleViewHome;
        home.animateRadiusSweep(0, 180, 1000, null, null);
        // Resetting right after starting the 1 s sweep from 0 to 180 must cancel it, so after 2 s
        // of looper time radiusSweep is still 0.
        home.resetAnimations();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(0f, home.radiusSweep, 0f);
    }

    @Test
    public void viewsMadeInCodeBindTheirChildrenAndPresenters() {
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        // Each view is built from a Context alone and added to the live content view, so they bind
        // their children and presenters outside the activity's own layout.
        View[] views = {new CircleViewBoost(activity), new ExtendView(activity), new CircleViewHome(activity),
                new ControlsView(activity), new RemainingView(activity), new AnnouncementView(activity)};
        for (View view : views) {
            content.addView(view);
        }
        assertNotNull(((CircleViewBoost) views[0]).mCircleGainNumber);
        assertNotNull(((ExtendView) views[1]).mTitle);
    }

    @Test
    public void reopenedScreenKeepsTheGainThatThenWearsOffByTheMinute() {
        int before = remainingMinutes();
        tapCircle();
        int boosted = remainingMinutes();
        assertTrue(boosted > before);

        reopen(new Intent(Intent.ACTION_MAIN));
        assertEquals(boosted, remainingMinutes());
        // A new process adds what is left of the saved gain: 5 minutes later, 5 less.
        prefs.edit().putLong("PREF_LAST_BOOST", prefs.getLong("PREF_LAST_BOOST", 0) - 5 * 60000L).commit();
        assertEquals(boosted - before - 5, BatteryTimeManager.getInstance().getSavedEstimate());
    }

    @Test
    public void notificationStartBoostBoostsOnlyWhenTrue() {
        // Reopening with start_boost false boosts nothing; newIntent with true on the live
        // activity then boosts once.
        reopen(new Intent(activity, MainActivity.class).putExtra("start_boost", false));
        assertEquals(0, prefs.getInt("nb_boosts", 0));

        controller.newIntent(new Intent(activity, MainActivity.class).putExtra("start_boost", true));
        run();
        assertEquals(1, prefs.getInt("nb_boosts", 0));
    }

    @Test
    public void everyBoostRunsItsLastStep() {
        // Skip-list ids 2 and 3 leave those steps out of every boost in the loop.
        PreferenceManager.getDefaultSharedPreferences(activity).edit()
                .putStringSet(activity.getString(R.string.key_pref_ignore_list),
                        new HashSet<>(Arrays.asList("2", "3"))).apply();
        int first = 0;
        for (int i = 0; i < 3; i++) {
            // Brightness and timeout are restored before each round so every boost has the same
            // work and so the same gain.
            Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS, 255);
            Settings.System.putInt(resolver, Settings.System.SCREEN_OFF_TIMEOUT, 600000);
            tapCircle();
            // The timeout is the last active step: 10 min down to 30 s.
            assertEquals(30000, Settings.System.getInt(resolver, Settings.System.SCREEN_OFF_TIMEOUT, 0));
            // first keeps round 0's gain, which the later rounds must match.
            first = i == 0 ? prefs.getInt("last_boost_gain", 0) : first;
            assertEquals(first, prefs.getInt("last_boost_gain", 0));
        }
    }

    @Test
    public void noBoostWhileTheCircleIsUnclickable() {
        // A second tap while the first boost runs starts no other.
        tap();
        // Only 150 ms pass, so the first boost is still running when the second tap arrives.
        ShadowLooper.idleMainLooper(150, TimeUnit.MILLISECONDS);
        tapCircle();
        assertEquals(1, prefs.getInt("nb_boosts", 0));

        // Plugged in, the circle shows the charge and boosts nothing.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 30)
                .putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_AC)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING));
        // Reopening makes the new screen read the charging sticky broadcast.
        reopen(new Intent(Intent.ACTION_MAIN));
        tapCircle();
        assertEquals(1, prefs.getInt("nb_boosts", 0));
    }

    @Test
    public void noSoundWhileTheSoundsPreferenceIsOff() {
        PreferenceManager.getDefaultSharedPreferences(activity).edit()
                .putBoolean(activity.getString(R.string.key_pref_sounds), false).apply();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players++);
        tapCircle();
        assertEquals(1, prefs.getInt("nb_boosts", 0));
        // With sounds off, the boost still runs but creates no MediaPlayer.
        assertEquals(0, players);
    }

    @Test
    public void bluetoothStepWaitsForSkipOrTurnOff() {
        // With Bluetooth on, the boost stops at the extend panel and counts nothing until the step
        // is skipped or Bluetooth is turned off.
        BluetoothManager.getInstance().enableBluetooth();

        tapCircle();
        assertTrue(extendShown());
        assertEquals(0, prefs.getInt("nb_boosts", 0));
        activity.findViewById(R.id.extend_skip_button).performClick();
        run();
        assertTrue(BluetoothManager.getInstance().isBluetoothEnabled());
        // A skip leaves Bluetooth on and adds one to nb_bluetooth_skipped.
        assertEquals(1, prefs.getLong("nb_bluetooth_skipped", 0));
        assertEquals(1, prefs.getInt("nb_boosts", 0));

        tapCircle();
        assertTrue(extendShown());
        activity.findViewById(R.id.extend_turn_off_button).performClick();
        run();
        assertFalse(BluetoothManager.getInstance().isBluetoothEnabled());
        assertEquals(2, prefs.getInt("nb_boosts", 0));
    }

    @Test
    public void thirdSkipCanAlwaysSkipTheStep() {
        BluetoothManager.getInstance().enableBluetooth();
        // Two earlier skips make this the third, which brings up the dialog confirmed below.
        prefs.edit().putLong("nb_bluetooth_skipped", 2).apply();

        tapCircle();
        activity.findViewById(R.id.extend_skip_button).performClick();
        run();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        run();
        // Confirming adds Bluetooth's id "4" to the skip list, so later boosts leave it out.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(activity)
                .getStringSet(activity.getString(R.string.key_pref_ignore_list), new HashSet<String>())
                .contains("4"));
        assertEquals(1, prefs.getInt("nb_boosts", 0));

        // The next boost leaves Bluetooth out although it is still on.
        tapCircle();
        assertFalse(extendShown());
        assertTrue(BluetoothManager.getInstance().isBluetoothEnabled());
        assertEquals(2, prefs.getInt("nb_boosts", 0));
    }
}
