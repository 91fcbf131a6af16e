/*
 * Exercises the settings screen's low-battery level and skip-list preferences under Robolectric.
 * Each test opens SettingsActivity and takes the SettingsFragment in settings_content. It then
 * opens a preference dialog the way a tap does, clicks list items or checkboxes, and presses OK or
 * Cancel, idling the main looper after each step so dialog fragments show and dismiss. Outcomes
 * are read from the fragment's shared preferences, the preference summary and the shadow alarm
 * manager.
 */
package com.ixravel.batterysaver.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.preference.Preference;
import android.widget.ListView;

import com.ixravel.batterysaver.R;
import com.ixravel.batterysaver.receiver.BatteryLevelReceiver;
import com.ixravel.batterysaver.ui.activity.SettingsActivity;
import com.ixravel.batterysaver.ui.activity.SettingsFragment;
import com.ixravel.batterysaver.ui.widget.util.BoostType;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class SettingsScreenTest {

    private SettingsActivity activity;
    private SettingsFragment fragment;

    @Before
    public void openSettings() {
        activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // setup has already committed the fragment, so it can be found by container id here.
        fragment = (SettingsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.settings_content);
    }

    /** Opens the preference's dialog the way a tap does, and returns it once shown. */
    private AlertDialog openDialog(int keyRes) {
        fragment.onDisplayPreferenceDialog(fragment.findPreference(activity.getString(keyRes)));
        idle();
        // The dialog fragment is found by the fixed tag the support preference library adds it
        // under; idling first ensures it is shown and its dialog exists.
        return (AlertDialog) ((DialogFragment) fragment.getFragmentManager()
                .findFragmentByTag("android.support.v7.preference.PreferenceFragment.DIALOG")).getDialog();
    }

    private void pressOk(AlertDialog dialog) {
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private SharedPreferences prefs() {
        // The same SharedPreferences the fragment's preferences write to, so saved values can be
        // read back directly.
        return fragment.getPreferenceManager().getSharedPreferences();
    }

    private ShadowAlarmManager alarms() {
        // Shadow of the activity's AlarmManager, used to inspect scheduled alarms.
        return shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
    }

    /** Clicks levels 10% and 20% (positions 0 and 2 of low_battery_level_entries) and confirms. */
    private void toggleTenAndTwenty() {
        AlertDialog dialog = openDialog(R.string.key_pref_low_battery_notif_multi);
        ListView list = dialog.getListView();
        list.performItemClick(null, 0, 0);
        list.performItemClick(null, 2, 2);
        pressOk(dialog);
    }

    @Test
    public void choosingLevelsSavesShowsAndSchedulesTheAlarm() {
        toggleTenAndTwenty();

        String key = activity.getString(R.string.key_pref_low_battery_notif_multi);
        // Stored values are the bare numbers, while the summary joins the entries as "10%, 20%".
        assertEquals(new HashSet<>(Arrays.asList("10", "20")), prefs().getStringSet(key, null));
        assertEquals("10%, 20%", fragment.findPreference(key).getSummary().toString());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms().peekNextScheduledAlarm();
        // The next alarm's PendingIntent was built for BatteryLevelReceiver.
        assertEquals(BatteryLevelReceiver.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void clearingLevelsShowsNeverAndCancelsTheAlarm() {
        toggleTenAndTwenty();
        // Toggling the same two items again unticks them and leaves no level chosen.
        toggleTenAndTwenty();

        Preference levels = fragment.findPreference(activity.getString(R.string.key_pref_low_battery_notif_multi));
        assertEquals(activity.getString(R.string.pref_low_battery_never), levels.getSummary().toString());
        // With no levels, the summary shows pref_low_battery_never and no alarm stays scheduled.
        assertTrue(alarms().getScheduledAlarms().isEmpty());
    }

    @Test
    public void cancelKeepsTheStoredChoices() {
        // Levels [30], then 25% ticked and cancelled
        AlertDialog dialog = openDialog(R.string.key_pref_low_battery_notif_multi);
        dialog.getListView().performItemClick(null, 4, 4);
        pressOk(dialog);
        dialog = openDialog(R.string.key_pref_low_battery_notif_multi);
        // The negative button must discard this tick, so both the stored set and the summary stay
        // at 30 alone.
        dialog.getListView().performItemClick(null, 3, 3);
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        String key = activity.getString(R.string.key_pref_low_battery_notif_multi);
        assertEquals(new HashSet<>(Arrays.asList("30")), prefs().getStringSet(key, null));
        assertEquals("30%", fragment.findPreference(key).getSummary().toString());

        // Skip list [5], then Bluetooth ticked and cancelled
        dialog = openDialog(R.string.key_pref_ignore_list);
        // check_wifi stores "5", the WIFI boost type id that the next test asserts.
        dialog.findViewById(R.id.check_wifi).performClick();
        pressOk(dialog);
        dialog = openDialog(R.string.key_pref_ignore_list);
        // Bluetooth is ticked and then cancelled, so the summary still names only Wi-Fi.
        dialog.findViewById(R.id.check_bluetooth).performClick();
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        key = activity.getString(R.string.key_pref_ignore_list);
        assertEquals(new HashSet<>(Arrays.asList("5")), prefs().getStringSet(key, null));
        assertEquals("Wi-Fi", fragment.findPreference(key).getSummary().toString());
    }

    @Test
    public void tickingWifiSavesItsBoostTypeId() {
        AlertDialog dialog = openDialog(R.string.key_pref_ignore_list);
        dialog.findViewById(R.id.check_wifi).performClick();
        pressOk(dialog);

        String key = activity.getString(R.string.key_pref_ignore_list);
        // The stored value is the boost type id as a string, not the label shown in the summary.
        assertEquals(new HashSet<>(Arrays.asList(String.valueOf(BoostType.WIFI.id))), prefs().getStringSet(key, null));
        assertEquals("Wi-Fi", fragment.findPreference(key).getSummary().toString());
    }
}
