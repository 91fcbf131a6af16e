/*
 * Runs MainActivity as a user would. A sticky battery broadcast sets the level and plug state
 * before each activity is set up. The tests then click views and menu items, dispatch touches and
 * broadcasts, and idle the main looper before checking the text shown, the system settings
 * written, the dialogs opened, the intents started and the flags saved in the battery_time_prefs
 * preferences. Views are reached through the activity's bound fields such as mRemainingContainer,
 * mControlsContainer and mAnnouncement. Clicks are debounced, so a test that clicks twice idles
 * the looper in between, and releaseClickDebounce does the same after each test.
 */
package com.ixravel.batterysaver.ui;

import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Process;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ixravel.batterysaver.R;
import com.ixravel.batterysaver.controllers.BatteryTimeManager;
import com.ixravel.batterysaver.controllers.WifiController;
import com.ixravel.batterysaver.model.MessageViewModel;
import com.ixravel.batterysaver.ui.activity.MainActivity;
import com.ixravel.batterysaver.ui.activity.MessageCenterActivity;
import com.ixravel.batterysaver.ui.activity.SettingsActivity;
import com.ixravel.batterysaver.ui.widget.AnnouncementView;
import com.ixravel.batterysaver.ui.widget.ControlsView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The main screen's jobs, run on MainActivity as a user would.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    private static MainActivity start(int level, boolean plugged) {
        // The battery state goes out before the activity is built, so setup already reads it; the
        // status follows the plug flag, charging on AC or discharging unplugged.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, level)
                .putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_PLUGGED, plugged ? BatteryManager.BATTERY_PLUGGED_AC : 0)
                .putExtra(BatteryManager.EXTRA_STATUS, plugged ? BatteryManager.BATTERY_STATUS_CHARGING
                        : BatteryManager.BATTERY_STATUS_DISCHARGING));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs queued and delayed main-looper tasks up to 5 seconds ahead, so posted updates and
        // animations have settled before the caller asserts.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        return activity;
    }

    @After
    public void releaseClickDebounce() {
        // ButterKnife's debounced clicks are enabled again by a task on the main looper.
        ShadowLooper.idleMainLooper();
    }

    private static String label(MainActivity activity) {
        // The label is taken from the view mLabel currently shows, as it can hold more than one
        // view.
        return ((TextView) activity.mRemainingContainer.mLabel.getCurrentView()).getText().toString();
    }

    @Test
    public void showsTheRemainingBatteryTime() {
        MainActivity activity = start(45, false);
        int minutes = BatteryTimeManager.getInstance().getCurrentService().estimator.timeLeft.getMinutes();
        assertTrue(minutes > 0);
        // Hours are minutes / 60 without padding and minutes are minutes % 60 padded to two
        // digits, so 125 minutes shows as 2 and 05.
        assertEquals(String.valueOf(minutes / 60), activity.mRemainingContainer.mTimeHours.getText().toString());
        assertEquals(String.format("%02d", minutes % 60), activity.mRemainingContainer.mTimeMinutes.getText().toString());
        assertEquals(activity.getString(R.string.battery_time_remaining), label(activity));

        // The periodic update of the level receiver replaces the time
        activity.sendBroadcast(new Intent("action_battery_level_update")
                .putExtra("extra_level", 44).putExtra("extra_time_remaining", 125));
        // Idling delivers the broadcast to the activity's registered receiver before the text is
        // read.
        ShadowLooper.idleMainLooper();
        assertEquals("2", activity.mRemainingContainer.mTimeHours.getText().toString());
        assertEquals("05", activity.mRemainingContainer.mTimeMinutes.getText().toString());
    }

    @Test
    public void showsTheChargeTimeWhilePlugged() {
        MainActivity activity = start(45, true);
        assertEquals(activity.getString(R.string.charge_time_remaining), label(activity));
        // The ring is lifted into the header, which must not paint over its top
        assertTrue(activity.mCircleContainer.getTranslationY() < 0);
        // With no background, the header cannot cover the part of the ring inside it.
        assertNull(activity.mRemainingContainer.mHeader.getBackground());
    }

    @Test
    public void controlsToggleBrightnessAndWifi() {
        MainActivity activity = start(45, false);
        ControlsView controls = activity.mControlsContainer;
        // The first opening zooms the toggles 2x: all five stay on the screen
        controls.mOpenButton.performClick();
        // Lets the opening animation finish so the positions and scale read are final.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        int screenWidth = activity.getWindow().getDecorView().getWidth();
        for (View toggle : new View[] {controls.mBrightnessToggle, controls.mLockToggle, controls.mSyncToggle,
                controls.mBtToggle, controls.mWifiToggle}) {
            int[] at = new int[2];
            toggle.getLocationOnScreen(at);
            // The left edge must be on the screen, and the right edge, with the container's scale
            // applied to the width, must not pass the screen width.
            assertTrue(at[0] >= 0 && at[0] + toggle.getWidth() * controls.mToggleContainer.getScaleX() <= screenWidth);
        }
        ContentResolver resolver = activity.getContentResolver();
        Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE,
                Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
        activity.mControlsContainer.mBrightnessToggle.performClick();
        // AUTO is followed by the lowest manual level, 10 %
        assertEquals(Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL,
                Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE, -1));
        // 25 is 10% of the 0 to 255 range, 25.5 rounded down.
        assertEquals(25, Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS, -1));

        // Idling first re-enables the debounced clicks after the brightness tap; without it the
        // Wi-Fi click would be ignored.
        ShadowLooper.idleMainLooper();
        boolean wifiOn = WifiController.getInstance().isWifiOn();
        activity.mControlsContainer.mWifiToggle.performClick();
        // Only the flip is checked, so the test holds whatever Wi-Fi state it starts in.
        assertEquals(!wifiOn, WifiController.getInstance().isWifiOn());
    }

    private static void press(View panel, int action, View at, float dy) {
        // Targets the centre of at, from its left and top, shifted down by dy; this places the
        // point correctly only when at's position is given in the panel's coordinates.
        panel.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at.getLeft() + at.getWidth() / 2f,
                at.getTop() + at.getHeight() / 2f + dy, 0));
    }

    @Test
    public void controlsTakeATapAfterADrag() {
        ControlsView controls = start(45, false).mControlsContainer;
        View panel = controls.mContainer;
        View open = controls.mOpenButton;
        // A drag down past the touch slop, released
        press(panel, MotionEvent.ACTION_DOWN, open, 0);
        press(panel, MotionEvent.ACTION_MOVE, open, 100);
        press(panel, MotionEvent.ACTION_UP, open, 100);
        // Lets the release after the drag settle before the tap begins.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // then a tap on the open button that moves a pixel
        press(panel, MotionEvent.ACTION_DOWN, open, 0);
        // A 1 px move stays inside the touch slop, so it must still count as a tap right after a
        // drag.
        press(panel, MotionEvent.ACTION_MOVE, open, 1);
        press(panel, MotionEvent.ACTION_UP, open, 1);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Visible with alpha 1 means the tap fully opened the toggles.
        assertEquals(View.VISIBLE, controls.mToggleContainer.getVisibility());
        assertEquals(1f, controls.mToggleContainer.getAlpha(), 0f);
    }

    @Test
    public void disclaimerAndPermissionDialogKeepTheNeverAskChoice() {
        Context app = RuntimeEnvironment.getApplication();
        // The user has not allowed this app to write system settings
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(
                AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ERRORED);
        MainActivity activity = start(45, false);
        // Without the write settings permission the disclaimer shows; its action hides it and
        // saves PREF_IS_DISCLAIMER_DISMISSED.
        assertEquals(View.VISIBLE, activity.mDisclaimerContainer.getVisibility());
        activity.mDisclaimerAction.performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(View.GONE, activity.mDisclaimerContainer.getVisibility());
        assertTrue(app.getSharedPreferences("battery_time_prefs", Context.MODE_PRIVATE)
                .getBoolean("PREF_IS_DISCLAIMER_DISMISSED", false));

        // With the permission refused, a brightness tap opens the permission dialog instead of
        // writing the setting.
        activity.mControlsContainer.mBrightnessToggle.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        ((CheckBox) shadowOf(dialog).getView()).setChecked(true);
        // The positive button opens the system page for granting write settings and saves the
        // checked never-ask choice.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        assertTrue(app.getSharedPreferences("battery_time_prefs", Context.MODE_PRIVATE)
                .getBoolean("permission_never_ask", false));

        // Once never-ask is saved, a refused change opens no dialog
        ShadowLooper.idleMainLooper();
        activity.mControlsContainer.mBrightnessToggle.performClick();
        // The latest dialog is still the same one, so this tap created no new dialog.
        assertEquals(dialog, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void cancelledPermissionDialogKeepsTheNeverAskChoice() {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(
                AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ERRORED);
        MainActivity activity = start(45, false);
        activity.mControlsContainer.mBrightnessToggle.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((CheckBox) shadowOf(dialog).getView()).setChecked(true);
        // Cancelling with the box checked still saves never-ask.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertTrue(app.getSharedPreferences("battery_time_prefs", Context.MODE_PRIVATE)
                .getBoolean("permission_never_ask", false));

        ShadowLooper.idleMainLooper();
        activity.mControlsContainer.mBrightnessToggle.performClick();
        // As after the positive button, a saved never-ask stops a later refused change from
        // opening a new dialog.
        assertEquals(dialog, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void menuOpensSettingsAndMessagesWithTheUnreadCount() {
        MainActivity activity = start(45, false);
        // The test needs at least one unread message, since the menu title embeds the count
        // through menu_messages_unread.
        int unread = MessageViewModel.countUnread(activity);
        assertTrue(unread > 0);
        assertEquals(activity.getString(R.string.menu_messages_unread, unread),
                activity.mToolbar.getMenu().findItem(R.id.action_messages).getTitle().toString());

        // getNextStartedActivity takes each started intent off the queue, so the settings start is
        // read before the messages item is clicked.
        shadowOf(activity).clickMenuItem(R.id.action_settings);
        assertEquals(SettingsActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        shadowOf(activity).clickMenuItem(R.id.action_messages);
        assertEquals(MessageCenterActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void headerOpensTheUsageEstimates() {
        MainActivity activity = start(45, false);
        activity.mRemainingContainer.mHeader.performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // A call lasts the remaining time divided by 6.8, shown as h:mm
        int call = Math.round(BatteryTimeManager.getInstance().getRemainingTime() / 6.8f);
        assertEquals(call / 60 + ":" + String.format("%02d", call % 60),
                activity.mRemainingContainer.mUsageCall.getText().toString());
    }

    @Test
    public void announcementIsShownOnce() {
        MainActivity activity = start(45, false);
        assertEquals(View.VISIBLE, activity.mAnnouncement.getVisibility());
        activity.mAnnouncement.findViewById(R.id.ann_done_btn).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(View.GONE, activity.mAnnouncement.getVisibility());
        // The dismissal is stored, so an activity built afterwards starts with the announcement
        // already gone.
        assertEquals(View.GONE, Robolectric.buildActivity(MainActivity.class).setup().get()
                .mAnnouncement.getVisibility());
    }

    /** A move at view y, 100 px above its screen y (below a status bar). */
    private static MotionEvent touch(int action, float y) {
        // The event is created at screen y plus 100 and then offset by -100, so getY gives the
        // view y while getRawY keeps the screen y.
        MotionEvent ev = MotionEvent.obtain(0, 0, action, 50, y + 100, 0);
        ev.offsetLocation(0, -100);
        return ev;
    }

    @Test
    public void announcementFollowsTheDragInScreenCoordinates() {
        AnnouncementView announcement = start(45, false).mAnnouncement;
        // The down event at view y 100 sets where the drag is measured from.
        announcement.onInterceptTouchEvent(touch(MotionEvent.ACTION_DOWN, 100));
        // Past the touch slop the drag starts, and a further 40 px pull moves the view half of it.
        assertTrue(announcement.onInterceptTouchEvent(touch(MotionEvent.ACTION_MOVE, 140)));
        announcement.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 180));
        // From 140 to 180 the pull is 40 px, and half of it is 20.
        assertEquals(20f, announcement.getTranslationY(), 0f);
    }

    @Test
    public void rateFeedbackAndInviteDialogsStartTheirIntents() {
        MainActivity activity = start(45, false);
        shadowOf(activity).clickMenuItem(R.id.action_rate);
        Dialog enjoy = ShadowDialog.getLatestDialog();
        // The first dialog's positive button leads to a second dialog, whose positive button opens
        // a market link and saves rate_us_already_asked.
        enjoy.findViewById(R.id.dialog_positive_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive_btn).performClick();
        assertEquals("market", shadowOf(activity).getNextStartedActivity().getData().getScheme());
        assertTrue(activity.getSharedPreferences("battery_time_prefs", Context.MODE_PRIVATE)
                .getBoolean("rate_us_already_asked", false));

        // Idling re-enables debounced clicks before the feedback menu item is used.
        ShadowLooper.idleMainLooper();
        shadowOf(activity).clickMenuItem(R.id.action_feedback);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The feedback dialog's positive button starts a chooser.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());

        shadowOf(activity).clickMenuItem(R.id.action_invite);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The invite share is wrapped in a chooser, so the intent carrying the text is the
        // EXTRA_INTENT extra; its text must contain the package name.
        Intent invite = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(invite.getStringExtra(Intent.EXTRA_TEXT).contains(activity.getPackageName()));
    }
}
