/*
 * Settings screen that hosts SettingsFragment in the settings_content container and listens to the
 * default SharedPreferences while resumed. Each change to one of three watched keys is reported to
 * Analytics, and a change to the low-battery levels also schedules or cancels the battery alarm
 * through BatteryLevelReceiver. The listener is registered in onResume and removed in onPause, so
 * changes made while the screen is paused are neither tracked nor acted on.
 */
package com.ixravel.batterysaver.ui.activity;

import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Point;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.NavUtils;
import android.support.v7.widget.Toolbar;
import android.view.Display;
import android.view.MenuItem;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixravel.batterysaver.R;
import com.ixravel.batterysaver.receiver.BatteryLevelReceiver;
import com.ixravel.batterysaver.util.Analytics;

import java.util.Set;

public class SettingsActivity extends android.support.v7.app.AppCompatActivity
        implements SharedPreferences.OnSharedPreferenceChangeListener {

    private SharedPreferences mPrefs;

    @InjectView(R.id.settings_root_layout) public RelativeLayout mRootLayout;
    @InjectView(R.id.settings_toolbar) public Toolbar mToolbar;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        ButterKnife.inject(this);
        setupToolbar();

        // Tablets follow the user's orientation setting and get landscape margins, while phones
        // are locked to portrait.
        final boolean isTablet = getResources().getBoolean(R.bool.isTablet);
        if (isTablet) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
            applyTabletMargins();
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        getSupportFragmentManager().beginTransaction()
                .add(R.id.settings_content, new SettingsFragment())
                .commit();
        // mPrefs must be set here because onResume registers the listener on it.
        mPrefs = PreferenceManager.getDefaultSharedPreferences(this);
    }

    /**
     * In landscape, gives the root equal side margins so it is as wide as the screen is tall, e.g.
     * 1920 x 1200 gives 360 px on each side; the root's params must be FrameLayout.LayoutParams.
     */
    private void applyTabletMargins() {
        final Display display = getWindowManager().getDefaultDisplay();
        final Point size = new Point();
        display.getSize(size);
        final int width = size.x;
        final int height = size.y;
        if (width > height) {
            // Center the content horizontally in landscape
            int margin = Math.round((width - height) / 2.0f);
            final FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mRootLayout.getLayoutParams();
            params.setMargins(margin, 0, margin, 0);
            mRootLayout.setLayoutParams(params);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Analytics.trackScreen("Settings");
        mPrefs.registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mPrefs.unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // The three checks are independent, so each call handles whichever key changed, and keys
        // not listed here are ignored.
        if (getString(R.string.key_pref_plug_in_out_notif).equals(key)) {
            // Logs the new setting read with a default of true, e.g. "false" after the user turns
            // it off.
            Analytics.trackEvent("settings", "plug in notif",
                    String.valueOf(sharedPreferences.getBoolean(getString(R.string.key_pref_plug_in_out_notif), true)));
        }

        if (getString(R.string.key_pref_sounds).equals(key)) {
            Analytics.trackEvent("settings", "sounds",
                    String.valueOf(sharedPreferences.getBoolean(getString(R.string.key_pref_sounds), true)));
        }

        if (getString(R.string.key_pref_low_battery_notif_multi).equals(key)) {
            // A null set is handled like an empty one, meaning no level is chosen.
            Set<String> levels = sharedPreferences.getStringSet(
                    getString(R.string.key_pref_low_battery_notif_multi), null);
            if (levels != null && !levels.isEmpty()) {
                StringBuilder labelList = new StringBuilder();
                // Joins the levels with a trailing comma in the set's iteration order, e.g. {"15",
                // "5"} may log "15,5,".
                for (String level : levels) {
                    labelList.append(level).append(",");
                }
                Analytics.trackEvent("settings", "low battery notif", labelList.toString());
                // Any non-empty choice schedules the alarm again; clearing every level cancels it
                // and logs "never".
                BatteryLevelReceiver.scheduleBatteryAlarm(this);
            } else {
                BatteryLevelReceiver.cancelBatteryAlarm(SettingsActivity.this);
                Analytics.trackEvent("settings", "low battery notif", "never");
            }
        }
    }

    private void setupToolbar() {
        setSupportActionBar(mToolbar);
        android.support.v7.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_back);
            actionBar.setElevation(10f);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up goes to the parent activity declared for this screen rather than just finishing
            // it.
            NavUtils.navigateUpFromSameTask(this);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
