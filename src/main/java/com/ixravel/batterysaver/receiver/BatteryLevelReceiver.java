/*
 * Runs on a repeating one-minute alarm and reschedules that alarm each time it fires. Each run
 * broadcasts the current level and remaining-time estimate, and refreshes the battery notification
 * if it is marked as showing. It then reads the sticky battery-changed intent. While not charging,
 * it posts at most one low-battery notification per user-chosen threshold and records reached
 * thresholds in private prefs. While charging, it posts a charge-complete notice on FULL, guarded
 * by a one-shot flag. PowerConnectionReceiver resets both records on every plug change and shares
 * notification ids 777 and 21 with this class.
 */
package com.ixravel.batterysaver.receiver;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.BatteryManager;
import android.preference.PreferenceManager;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.ixravel.batterysaver.R;
import com.ixravel.batterysaver.controllers.BatteryTimeManager;
import com.ixravel.batterysaver.service.BatteryStatus;
import com.ixravel.batterysaver.ui.activity.MainActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class BatteryLevelReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Rescheduling cancels the existing alarm and moves the next firing one minute from now.
        scheduleBatteryAlarm(context);

        sendBatteryUpdate(context);

        IntentFilter ifilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        // Registering with a null receiver only returns the last sticky battery intent; nothing
        // stays registered.
        Intent batteryIntent = context.getApplicationContext().registerReceiver(null, ifilter);
        if (batteryIntent != null) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            SharedPreferences privatePrefs = context.getSharedPreferences("battery_time_prefs", Context.MODE_PRIVATE);
            // A missing status reads as -1 and counts as not charging.
            int status = batteryIntent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
            boolean isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING
                    || status == BatteryManager.BATTERY_STATUS_FULL;

            int level = batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);

            if (!isCharging) {
                // The stored values are threshold percentages as strings; a null or empty set
                // turns low-battery notifications off.
                Set<String> notificationAt = prefs.getStringSet(
                        context.getString(R.string.key_pref_low_battery_notif_multi), null);
                if (notificationAt != null && !notificationAt.isEmpty()) {
                    // Thresholds are tried from the lowest number up. The first one the level is at
                    // or below ends the loop.
                    List<String> scales = new ArrayList<>(notificationAt);
                    // The sort is numeric, so "5" comes before "15", where string order would put
                    // "15" first.
                    Collections.sort(scales, new Comparator<String>() {
                        @Override
                        public int compare(String a, String b) {
                            return Integer.compare(Integer.parseInt(a), Integer.parseInt(b));
                        }
                    });
                    // Copy so that the edited set is seen as a change and persisted
                    Set<String> behaviorSet = new HashSet<>(
                            privatePrefs.getStringSet("key_pref_notification_at", new HashSet<String>()));
                    // Worked example: thresholds {30, 5, 15} at level 12 sort to 5, 15, 30. Since
                    // 12 > 5 and 12 <= 15, the 15 threshold notifies once and the loop stops.
                    for (String scale : scales) {
                        int lowBatteryScale = Integer.parseInt(scale);
                        // A missing level (-1) never matches, so no notification is posted.
                        if (level > -1 && level <= lowBatteryScale) {
                            // A threshold that is already recorded still ends the loop, so higher
                            // thresholds are not tried at this level.
                            if (!behaviorSet.contains(scale)) {
                                showLowBatteryNotification(context, level);
                                behaviorSet.add(scale);
                            }
                            break;
                        }
                    }

                    // The set is written back on every run, even when nothing was added.
                    privatePrefs.edit().putStringSet("key_pref_notification_at", behaviorSet).apply();
                }
            } else {
                // Defaults to true, so the first FULL seen after install notifies.
                boolean displayBatteryFull = privatePrefs.getBoolean("key_should_display_battery_full", true);
                // Charging that has not reached FULL posts nothing.
                if (status == BatteryManager.BATTERY_STATUS_FULL && displayBatteryFull) {
                    showChargeCompleteNotification(context);
                    // Clearing the flag keeps the notice from repeating each minute until a plug
                    // change sets it again.
                    privatePrefs.edit().putBoolean("key_should_display_battery_full", false).apply();
                }
            }
        }
    }

    private void sendBatteryUpdate(Context context) {
        boolean isCharging = false;

        BatteryStatus status = BatteryTimeManager.loadBatteryState(context);
        Intent intent = new Intent();
        intent.setAction("action_battery_level_update");
        // Listeners of action_battery_level_update receive the level and the estimated minutes
        // left.
        intent.putExtra("extra_level", status.level);
        intent.putExtra("extra_time_remaining", status.estimator.timeLeft.getMinutes());
        context.sendBroadcast(intent);

        SharedPreferences prefs = context.getSharedPreferences("battery_time_prefs", Context.MODE_PRIVATE);
        // PowerConnectionReceiver sets this flag when it posts the battery notification and clears
        // it when the notification is dismissed.
        boolean notifShowing = prefs.getBoolean("pref_notif_is_showing", false);
        // The ongoing notification is refreshed only while it is marked as showing. FULL counts as
        // charging too.
        if (notifShowing) {
            isCharging = status.status == BatteryManager.BATTERY_STATUS_CHARGING
                    || status.status == BatteryManager.BATTERY_STATUS_FULL;
            PowerConnectionReceiver.showBatteryNotification(context, status, isCharging);
        }
    }

    private void showChargeCompleteNotification(Context context) {
        NotificationCompat.Builder notBuilder = new NotificationCompat.Builder(context);
        notBuilder.setContentTitle(context.getResources().getString(R.string.app_name));
        notBuilder.setContentText(context.getResources().getString(R.string.charge_complete));
        notBuilder.setSmallIcon(R.drawable.ic_lowbatt);
        notBuilder.setColor(ContextCompat.getColor(context, R.color.key_c));
        notBuilder.setAutoCancel(true);
        notBuilder.setOngoing(false);

        Uri soundUri = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE +
                "://" + context.getPackageName() + "/" + R.raw.battery_full);
        notBuilder.setSound(soundUri);

        Intent intent = new Intent(context, MainActivity.class);
        // A time-based request code gives each notification its own PendingIntent.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, (int) System.currentTimeMillis(),
                intent, 0);
        notBuilder.setContentIntent(pendingIntent);

        NotificationManager notificationmanager = (NotificationManager) context.getSystemService(
                Context.NOTIFICATION_SERVICE);
        // Id 777 is the same one used for the battery notification, so this notice replaces it.
        notificationmanager.notify(777, notBuilder.build());
    }

    private void showLowBatteryNotification(Context context, int level) {
        NotificationCompat.Builder notBuilder = new NotificationCompat.Builder(context);
        notBuilder.setContentTitle(context.getResources().getString(R.string.low_battery_notif_title));
        notBuilder.setContentText(context.getResources().getString(R.string.extend_now_message));
        notBuilder.setSmallIcon(R.drawable.ic_lowbatt);
        notBuilder.setColor(ContextCompat.getColor(context, R.color.key_b));
        notBuilder.setAutoCancel(true);

        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("from", "notification");
        intent.putExtra("level", level);
        // The level extra is replaced in a PendingIntent that is still pending.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 87, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        notBuilder.setContentIntent(pendingIntent);
        NotificationManager notificationmanager = (NotificationManager) context.getSystemService(
                Context.NOTIFICATION_SERVICE);
        // PowerConnectionReceiver cancels id 21 on every plug change.
        notificationmanager.notify(21, notBuilder.build());
        Answers.getInstance().logCustom(new CustomEvent("Low battery notification")
                .putCustomAttribute("level", level));
    }

    public static void scheduleBatteryAlarm(Context context) {
        PendingIntent pendingIntent = cancelBatteryAlarm(context);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // RTC does not wake the device, and inexact repeating lets the system batch the one-minute
        // firings.
        alarmManager.setInexactRepeating(AlarmManager.RTC, System.currentTimeMillis() + 60000,
                60000, pendingIntent);
    }

    private static PendingIntent createAlarmIntent(Context context) {
        Intent intent = new Intent(context, BatteryLevelReceiver.class);
        // An equal intent with the same request code and flags yields a matching PendingIntent,
        // which lets cancel find the alarm set earlier.
        return PendingIntent.getBroadcast(context, 87,
                intent, 0);
    }

    public static PendingIntent cancelBatteryAlarm(Context context) {
        PendingIntent pendingIntent = createAlarmIntent(context);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // The cancelled PendingIntent is returned so scheduleBatteryAlarm can reuse it for the new
        // alarm.
        alarmManager.cancel(pendingIntent);
        return pendingIntent;
    }
}
