/*
 * Handles power connect and disconnect broadcasts, plus its own broadcast sent when the battery
 * notification is dismissed. On a plug change it re-arms the charge-complete notice, cancels the
 * low-battery notification, and clears the thresholds BatteryLevelReceiver has recorded. It also
 * logs the event, checks for a pending message on disconnect only, and broadcasts the new charging
 * state. If the preference allows, it then posts the battery notification. postBatteryNotification
 * marks that notification as showing, and its delete intent comes back here to clear the mark.
 * BatteryLevelReceiver reads this mark to decide whether to refresh the notification.
 */
package com.ixravel.batterysaver.receiver;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;
import android.support.v4.content.ContextCompat;
import android.util.Pair;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.ixravel.batterysaver.R;
import com.ixravel.batterysaver.controllers.BatteryTimeManager;
import com.ixravel.batterysaver.model.MessageViewModel;
import com.ixravel.batterysaver.service.BatteryStatus;
import com.ixravel.batterysaver.ui.activity.MainActivity;
import com.ixravel.batterysaver.ui.activity.MessageDetailsActivity;
import com.ixravel.batterysaver.ui.widget.util.FormatUtils;

public class PowerConnectionReceiver extends BroadcastReceiver {
    public static final String ACTION_NOTIFICATION_DISMISSED = "com.ixravel.batterysaver.receiver." +
            "PowerConnectionReceiver.ACTION_NOTIFICATION_DISMISSED";
    private static final String PREF_NOTIF_IS_SHOWING = "pref_notif_is_showing";

    @Override
    public void onReceive(Context context, Intent intent) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        boolean prefsShowPlugNotif = prefs.getBoolean(
                context.getResources().getString(R.string.key_pref_plug_in_out_notif), true);
        boolean isCharging = false;
        String action = intent.getAction();
        if (action.equals(ACTION_NOTIFICATION_DISMISSED)) {
            // Clearing the flag stops BatteryLevelReceiver from posting the notification again
            // every minute.
            setNotificationShowing(context, false);
        } else if (action.equals(Intent.ACTION_POWER_CONNECTED) || action.equals(Intent.ACTION_POWER_DISCONNECTED)) {
            SharedPreferences privatePrefs = context.getSharedPreferences("battery_time_prefs", Context.MODE_PRIVATE);
            // Re-armed on any plug change, so the next FULL while charging notifies once more.
            privatePrefs.edit().putBoolean("key_should_display_battery_full", true).apply();

            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Id 21 is the low-battery notification from BatteryLevelReceiver.
            manager.cancel(21);
            // Storing a null set removes the key, so every low-battery threshold can notify again
            // after the next unplug.
            privatePrefs.edit().putStringSet("key_pref_notification_at", null).apply();
            BatteryStatus status = BatteryTimeManager.loadBatteryState(context);
            if (action.equals(Intent.ACTION_POWER_CONNECTED)) {
                Answers.getInstance().logCustom(new CustomEvent("Power connected")
                        .putCustomAttribute("level", status.level));
                isCharging = true;
            } else {
                Answers.getInstance().logCustom(new CustomEvent("Power disconnected")
                        .putCustomAttribute("level", status.level));
                // Pending messages are checked only when power is disconnected.
                checkNewMessage(context);
            }

            Intent chargingIntent = new Intent();
            chargingIntent.setAction("chargingStateUpdated");
            chargingIntent.putExtra("isCharging", isCharging);
            context.sendBroadcast(chargingIntent);

            if (prefsShowPlugNotif) {
                showBatteryNotification(context, status, isCharging);
            }
        }
    }

    public static void showBatteryNotification(Context context, BatteryStatus status, boolean chargingValue) {
        Pair<String, String> hoursMinutesPair = FormatUtils.toHoursAndMinutes(status.estimator.timeLeft.getMinutes());
        String def = context.getString(R.string.default_remaining_time);
        // When no hours-and-minutes pair is returned, or the device is charging at 100%, both
        // parts show the default remaining-time text.
        if (hoursMinutesPair == null || (chargingValue && status.level == 100))
            hoursMinutesPair = new Pair<>(def, def);
        // batteryFull follows only the level, so 100% while unplugged takes the full-battery
        // wording.
        if (status.level == 100)
            postBatteryNotification(context, chargingValue, hoursMinutesPair, true);
        else
            postBatteryNotification(context, chargingValue, hoursMinutesPair, false);
    }

    public static void setNotificationShowing(Context context, boolean isShowing) {
        SharedPreferences prefs = context.getSharedPreferences("battery_time_prefs", Context.MODE_PRIVATE);
        prefs.edit().putBoolean(PREF_NOTIF_IS_SHOWING, isShowing).apply();
    }

    private void checkNewMessage(Context context) {
        MessageViewModel vm = MessageViewModel.loadPending(context);
        if (vm != null) {
            postMessageNotification(context, vm);

            Intent intent = new Intent();
            intent.setAction("new_message");
            intent.putExtra("extra_msg", vm);
            context.sendBroadcast(intent);
        }
    }

    /**
     * Three cases are handled. Charging shows the app name with the charge time and no boost.
     * Unplugged at full shows the app name with battery time and no boost. Otherwise the title
     * shows battery time, the text prompts the user to extend it, and start_boost is true.
     */
    public static void postBatteryNotification(Context context, boolean charging, Pair<String,
            String> remainingTime, boolean batteryFull) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);

        builder.setSmallIcon(R.drawable.ic_lowbatt);
        builder.setAutoCancel(true);
        builder.setOngoing(false);

        Intent i = new Intent(context, MainActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

        builder.setPriority(NotificationCompat.PRIORITY_MAX);

        Intent intent = new Intent(context, PowerConnectionReceiver.class);
        intent.setAction(ACTION_NOTIFICATION_DISMISSED);
        // Swiping the notification away broadcasts ACTION_NOTIFICATION_DISMISSED back to this
        // receiver.
        builder.setDeleteIntent(PendingIntent.getBroadcast(context, 0, intent, 0));

        if (charging) {
            builder.setColor(ContextCompat.getColor(context, R.color.key_c));
            builder.setContentTitle(context.getResources().getString(R.string.app_name));
            builder.setContentText(String.format(context.getString(R.string.charge_time_remaining_toast),
                    remainingTime.first, remainingTime.second));
            i.putExtra("start_boost", false);
        } else {
            builder.setColor(ContextCompat.getColor(context, R.color.key_b));
            if (batteryFull) {
                builder.setContentTitle(context.getResources().getString(R.string.app_name));
                builder.setContentText(String.format(context.getString(R.string.battery_time_remaining_toast),
                        remainingTime.first, remainingTime.second));
                i.putExtra("start_boost", false);
            } else {
                builder.setContentTitle(String.format(context.getString(R.string.battery_time_remaining_toast),
                        remainingTime.first, remainingTime.second));
                builder.setContentText(context.getResources().getString(R.string.extend_now_message));
                i.putExtra("start_boost", true);
            }
        }

        i.putExtra("from_power_notification", true);

        // The time-based request code creates a fresh PendingIntent, so the start_boost extra of
        // an earlier post is not reused.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, (int) System.currentTimeMillis(),
                i, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Id 777 replaces any earlier battery or charge-complete notification.
        notificationManager.notify(777, builder.build());
        // Marking it as showing makes BatteryLevelReceiver refresh it on each alarm.
        setNotificationShowing(context, true);
    }

    private void postMessageNotification(Context context, MessageViewModel msg) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        builder.setContentTitle(context.getResources().getString(R.string.notif_new_message));
        builder.setContentText(msg.getTitle());
        builder.setSmallIcon(R.drawable.ic_lowbatt);
        builder.setColor(ContextCompat.getColor(context, R.color.key_b));
        builder.setAutoCancel(true);

        Intent intent = new Intent(context, MessageDetailsActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("extra_msg", msg);
        intent.putExtra("extra_from_notif", true);

        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        // The parent stack comes from the activity's declared parent, so Back from the details
        // screen goes to that parent instead of closing the app.
        stackBuilder.addParentStack(MessageDetailsActivity.class);
        stackBuilder.addNextIntent(intent);

        // Fixed request code 10 with FLAG_UPDATE_CURRENT means a newer message replaces the extras
        // of an earlier one's PendingIntent.
        builder.setContentIntent(stackBuilder.getPendingIntent(10, PendingIntent.FLAG_UPDATE_CURRENT));

        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(77, builder.build());
    }
}
