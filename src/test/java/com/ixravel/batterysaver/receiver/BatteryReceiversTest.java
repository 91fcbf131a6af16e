/*
 * Tests the battery receivers against sticky ACTION_BATTERY_CHANGED intents. BatteryLevelReceiver,
 * run on its alarm path, posts a low battery notification under id 21 or a charge complete
 * notification under id 777. PowerConnectionReceiver posts the charging time under 777 or a
 * message notification under 77, and broadcasts state updates. Low battery levels are chosen
 * through a string set in the default shared preferences before the receiver runs. Several tests
 * cancel all notifications and trigger again to show an event is notified only once, which depends
 * on state the receivers keep between calls.
 */
package com.ixravel.batterysaver.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.preference.PreferenceManager;

import com.ixravel.batterysaver.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class BatteryReceiversTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager manager =
            (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    /**
     * Reads posted notifications by id from the real manager, so manager.cancelAll also clears
     * what this view returns.
     */
    private final ShadowNotificationManager notifications = shadowOf(manager);

    /**
     * Sent sticky so the last battery state stays readable after the broadcast, as on a device; a
     * scale of 100 makes the level a percent directly.
     */
    private void battery(int level, int status, int plugged) {
        Intent intent = new Intent(Intent.ACTION_BATTERY_CHANGED);
        intent.putExtra(BatteryManager.EXTRA_LEVEL, level);
        intent.putExtra(BatteryManager.EXTRA_SCALE, 100);
        intent.putExtra(BatteryManager.EXTRA_STATUS, status);
        intent.putExtra(BatteryManager.EXTRA_PLUGGED, plugged);
        app.sendStickyBroadcast(intent);
    }

    private void alarm() {
        // Runs the receiver as its alarm would, by calling onReceive directly with an explicit
        // intent for the receiver class.
        new BatteryLevelReceiver().onReceive(app, new Intent(app, BatteryLevelReceiver.class));
    }

    @Test
    public void lowBatteryIsNotifiedOncePerChosenLevel() {
        // commit writes synchronously, so the chosen level is in place before the receiver reads
        // it.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putStringSet(app.getString(R.string.key_pref_low_battery_notif_multi),
                        Collections.singleton("20"))
                .commit();
        // 15% is below the single chosen level of 20%.
        battery(15, BatteryManager.BATTERY_STATUS_DISCHARGING, 0);

        alarm();
        Notification low = notifications.getNotification(21);
        assertNotNull(low);
        assertEquals(app.getString(R.string.low_battery_notif_title),
                shadowOf(low).getContentTitle().toString());
        // The alarm re-arms itself
        assertNotNull(shadowOf((android.app.AlarmManager) app.getSystemService(Context.ALARM_SERVICE))
                .getNextScheduledAlarm());

        // After clearing, a second run at the same 15% must post nothing, because the 20% level is
        // already counted as notified.
        manager.cancelAll();
        alarm();
        assertNull(notifications.getNotification(21));
    }

    @Test
    public void lowerLevelIsNotifiedAfterAHigherOne() {
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putStringSet(app.getString(R.string.key_pref_low_battery_notif_multi),
                        new HashSet<>(Arrays.asList("5", "10", "20")))
                .commit();
        // 8% is below both 10 and 20, yet only one notification is expected, under id 21.
        battery(8, BatteryManager.BATTERY_STATUS_DISCHARGING, 0);
        alarm();
        assertNotNull(notifications.getNotification(21));

        manager.cancelAll();
        // 4% crosses the 5% level, which has not been notified yet, so a new notification is
        // expected although higher levels already were.
        battery(4, BatteryManager.BATTERY_STATUS_DISCHARGING, 0);
        alarm();
        assertNotNull(notifications.getNotification(21));
    }

    @Test
    public void alarmIsArmedAtStartWhenLevelsAreChosen() {
        android.app.AlarmManager alarms = (android.app.AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // With no level chosen, application start arms no alarm; once a level is saved, a second
        // onCreate arms one.
        app.onCreate();
        assertNull(shadowOf(alarms).getNextScheduledAlarm());

        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putStringSet(app.getString(R.string.key_pref_low_battery_notif_multi),
                        Collections.singleton("20"))
                .commit();
        app.onCreate();
        assertNotNull(shadowOf(alarms).getNextScheduledAlarm());
    }

    @Test
    public void chargeCompleteIsNotifiedOncePerCharge() {
        // Full and plugged into AC, the state in which charge complete is reported.
        battery(100, BatteryManager.BATTERY_STATUS_FULL, BatteryManager.BATTERY_PLUGGED_AC);

        alarm();
        Notification full = notifications.getNotification(777);
        assertEquals(app.getString(R.string.charge_complete), shadowOf(full).getContentText().toString());

        // A second run during the same charge must not post again.
        manager.cancelAll();
        alarm();
        assertNull(notifications.getNotification(777));
    }

    @Test
    public void pluggedAndFullKeepsTheChargingNotification() {
        battery(100, BatteryManager.BATTERY_STATUS_FULL, BatteryManager.BATTERY_PLUGGED_AC);
        // Power is connected first, so the two alarm runs at full must leave the charge time text
        // in place instead of charge complete; both remaining time parts show the default text.
        new PowerConnectionReceiver().onReceive(app, new Intent(Intent.ACTION_POWER_CONNECTED));
        alarm();
        alarm();

        String def = app.getString(R.string.default_remaining_time);
        assertEquals(String.format(app.getString(R.string.charge_time_remaining_toast), def, def),
                shadowOf(notifications.getNotification(777)).getContentText().toString());
    }

    @Test
    public void powerConnectedPostsTheChargeTimeAndTellsTheScreen() {
        battery(50, BatteryManager.BATTERY_STATUS_CHARGING, BatteryManager.BATTERY_PLUGGED_AC);

        new PowerConnectionReceiver().onReceive(app, new Intent(Intent.ACTION_POWER_CONNECTED));

        Notification battery = notifications.getNotification(777);
        // 50% to charge at the default rate: 75 minutes
        assertEquals(String.format(app.getString(R.string.charge_time_remaining_toast), "1", "15"),
                shadowOf(battery).getContentText().toString());
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        Intent update = null;
        // The list holds every broadcast the app sent, so it is scanned for the
        // chargingStateUpdated action, keeping the last match.
        for (Intent intent : sent) {
            if ("chargingStateUpdated".equals(intent.getAction())) {
                update = intent;
            }
        }
        assertNotNull(update);
        assertTrue(update.getBooleanExtra("isCharging", false));
    }

    @Test
    public void powerDisconnectedPostsTheContainerMessageOnce() {
        battery(50, BatteryManager.BATTERY_STATUS_DISCHARGING, 0);

        new PowerConnectionReceiver().onReceive(app, new Intent(Intent.ACTION_POWER_DISCONNECTED));
        assertNotNull(notifications.getNotification(77));
        // Exactly one new_message broadcast is expected along with the notification.
        int news = 0;
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            if ("new_message".equals(intent.getAction())) {
                news++;
            }
        }
        assertEquals(1, news);

        manager.cancelAll();
        // A second disconnect posts no message notification, so the container message is delivered
        // once.
        new PowerConnectionReceiver().onReceive(app, new Intent(Intent.ACTION_POWER_DISCONNECTED));
        assertNull(notifications.getNotification(77));
    }
}
