/*
 * Shows the current brightness, screen-timeout, sync, Bluetooth and Wi-Fi settings as a row of
 * status icons that can open into a larger row of toggle buttons. After inflation, onFinishInflate
 * injects the views, and initialize then fetches three presenters from the Context, converts dp
 * sizes and paints the settings without messages. A toggle click asks ControlsPresenter for the
 * next value, repaints, posts a status message through MainViewPresenter and moves minutes on
 * CircleHomePresenter unless a boost is shown or pending. Bluetooth and Wi-Fi clicks only toggle
 * and are repainted when showBluetoothState or showWifiState arrive. Opening and closing run
 * through button animations or DragPanel drag callbacks, which share panelOffset and
 * panelExpanded.
 */
package com.ixravel.batterysaver.ui.widget;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ixravel.batterysaver.R;
import com.ixravel.batterysaver.controllers.AutoSyncManager;
import com.ixravel.batterysaver.controllers.BluetoothManager;
import com.ixravel.batterysaver.controllers.BrightnessLevel;
import com.ixravel.batterysaver.controllers.BrightnessManager;
import com.ixravel.batterysaver.controllers.ScreenTimeoutLevel;
import com.ixravel.batterysaver.controllers.ScreenTimeoutManager;
import com.ixravel.batterysaver.controllers.WifiController;
import com.ixravel.batterysaver.ui.presenter.CircleHomePresenter;
import com.ixravel.batterysaver.ui.presenter.ControlsPresenter;
import com.ixravel.batterysaver.ui.presenter.MainViewPresenter;
import com.ixravel.batterysaver.ui.widget.util.BoostType;
import com.ixravel.batterysaver.ui.widget.util.DragListener;
import com.ixravel.batterysaver.ui.widget.util.DragPanel;
import com.ixravel.batterysaver.ui.widget.contract.LayoutView;
import com.ixravel.batterysaver.util.Analytics;

/**
 * Acts as the LayoutView that ControlsPresenter drives after takeView, and as the DragListener of
 * its own DragPanel, so presenter callbacks and drags change the same child views.
 */
public class ControlsView extends LinearLayout
        implements LayoutView,
        DragListener {

    /**
     * The DragPanel whose drags reach onDragMoved and onDragReleased once initialize registers
     * this view as its listener.
     */
    @InjectView(R.id.controls_container) public DragPanel mContainer;
    @InjectView(R.id.controls_status_panel) public LinearLayout mStatusContainer;
    /**
     * The status row is what the collapsed panel shows and the toggle row what the expanded panel
     * shows; the animations and the drag code fade one out as the other fades in.
     */
    @InjectView(R.id.controls_toggle_panel) public LinearLayout mToggleContainer;

    @InjectView(R.id.controls_open) public ImageButton mOpenButton;
    @InjectView(R.id.controls_close) public ImageButton mCloseButton;

    /**
     * Each setting has a status ImageView and a toggle ImageButton, and its update method repaints
     * both from one value.
     */
    @InjectView(R.id.controls_brightness) public ImageView mBrightness;
    @InjectView(R.id.controls_brightness_toggle) public ImageButton mBrightnessToggle;
    @InjectView(R.id.controls_lock) public ImageView mLock;
    @InjectView(R.id.controls_lock_toggle) public ImageButton mLockToggle;
    @InjectView(R.id.controls_sync) public ImageView mSync;
    @InjectView(R.id.controls_sync_toggle) public ImageButton mSyncToggle;
    @InjectView(R.id.controls_bt) public ImageView mBt;
    @InjectView(R.id.controls_bt_toggle) public ImageButton mBtToggle;
    @InjectView(R.id.controls_wifi) public ImageView mWifi;
    @InjectView(R.id.controls_wifi_toggle) public ImageButton mWifiToggle;

    /**
     * Fetched from the Context in initialize: controlsManager gives current and next settings,
     * statusManager shows messages and panel details, and circleHomeService takes the minute gains
     * and losses.
     */
    private ControlsPresenter controlsManager;
    private MainViewPresenter statusManager;
    private CircleHomePresenter circleHomeService;

    /**
     * Set by animateExpand and cleared by animateCollapse; onDragReleased reads it to tell a tap
     * on a collapsed panel from a tap on an open one.
     */
    private boolean panelExpanded = false;
    /**
     * Pixel distances converted from dp in initialize: offsetLarge is how far the buttons slide
     * when the panel opens, and offsetMedium, half of it, is the release threshold for staying
     * open.
     */
    private float offsetSmall;
    private float offsetMedium;
    private float offsetLarge;
    /**
     * 76 dp collapsed plus the 44 dp offsetLarge equals the 120 dp expanded height, so the drag
     * formula collapsedHeight + offsetLarge * fraction lands exactly on expandedHeight when the
     * fraction reaches 1.
     */
    float collapsedHeight;
    float expandedHeight;
    /**
     * Base duration read from resources; both animate methods multiply it by a factor, so a factor
     * of 0 jumps straight to the end state.
     */
    private int animDuration;
    /**
     * While true, collapsePanel does nothing and the DragPanel has no listener, so the panel stays
     * open.
     */
    private boolean tabletLayout = false;

    public ControlsView(Context context) {
        super(context);
        inflate(getContext(), R.layout.controls_view, this);
        // No layout inflater calls onFinishInflate for a view made in code.
        onFinishInflate();
    }

    /**
     * Used by XML inflation; the framework's inflater then calls onFinishInflate, which injects
     * and initializes, so this constructor must not call it itself.
     */
    public ControlsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(getContext(), R.layout.controls_view, this);
    }


    /**
     * Must run after ButterKnife.inject, because refreshSettings and setListener use the injected
     * views; onFinishInflate keeps that order.
     */
    private void initialize() {
        // status and service manager
        controlsManager = (ControlsPresenter) getContext().getSystemService("controls");
        statusManager = (MainViewPresenter) getContext().getSystemService("main");
        circleHomeService = (CircleHomePresenter) getContext().getSystemService("circle_home");

        // measurements and animation timings
        Resources r = getResources();
        // applyDimension multiplies dp by the display density; at density 2.0, the 16, 22, 44, 76
        // and 120 dp values become 32, 44, 88, 152 and 240 px.
        offsetSmall = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, r.getDisplayMetrics());
        offsetMedium = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 22, r.getDisplayMetrics());
        offsetLarge = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 44, r.getDisplayMetrics());
        collapsedHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 76, r.getDisplayMetrics());
        expandedHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 120, r.getDisplayMetrics());
        animDuration = r.getInteger(R.integer.anim_200ms);
        int animFadeInDelay = r.getInteger(R.integer.anim_300ms);
        int animFadeInDuration = r.getInteger(R.integer.anim_700ms);

        // Paints every setting with isInit true, so icons are set with no messages and no minute
        // changes.
        refreshSettings();

        mContainer.setListener(this);

        // fade in this view
        setAlpha(0f);
        animate()
                .setStartDelay(animFadeInDelay)
                .setDuration(animFadeInDuration)
                .alpha(1f);
    }

    /**
     * Each update call here passes true, so this repaints icons only and can be repeated without
     * touching messages or the circle.
     */
    @Override
    public void refreshSettings() {
        //shows status and toggle
        updateBrightness(
                controlsManager.getBrightnessSetting(),
                true
        );
        updateLock(
                controlsManager.getScreenTimeoutSetting(),
                true
        );
        updateSync(
                controlsManager.getSyncInterval(),
                true
        );
        updateBluetooth(
                controlsManager.isBluetoothOn(),
                true
        );
        updateWifi(
                controlsManager.isWifiOn(),
                true
        );
    }

    /**
     * Picks the toggle icon for the level; the status icon is the same for every level. Unless
     * isInit, it then shows the level as a message and shifts the circle's minutes.
     */
    private void updateBrightness(BrightnessLevel selectedBar, boolean isInit) {
        // A level not listed here leaves both icons unchanged.
        switch(selectedBar) {
            case LEVEL_1:
                mBrightness.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_brightness_status_b));
                mBrightnessToggle.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_brightness_toggle_a));
                break;
            case LEVEL_2:
                mBrightness.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_brightness_status_b));
                mBrightnessToggle.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_brightness_toggle_b));
                break;
            case LEVEL_3:
                mBrightness.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_brightness_status_b));
                mBrightnessToggle.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_brightness_toggle_c));
                break;
            case LEVEL_4:
                mBrightness.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_brightness_status_b));
                mBrightnessToggle.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_brightness_toggle_d));
                break;
            case LEVEL_5:
                mBrightness.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_brightness_status_b));
                mBrightnessToggle.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_brightness_toggle_e));
                break;
            case AUTO:
                mBrightness.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_brightness_status_b));
                mBrightnessToggle.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_brightness_toggle_f));
                break;
        }

        // Show status
        if (selectedBar.equals(BrightnessLevel.AUTO)) {
            // AUTO shows its text only when isInit is false and never changes the circle's
            // minutes.
            String status = getResources().getString(R.string.auto);
            if (!isInit) {
                statusManager.showMessage(status, getResources().getString(R.string.status_brightness));
            }
        } else {
            // The cast truncates: a fraction of 0.25 gives "25%", and 0.999 gives "99%".
            int percentStatus = (int) (selectedBar.fraction * 100);
            String statusString = percentStatus + "%";
            if (!isInit) {
                statusManager.showMessage(statusString, getResources().getString(R.string.status_brightness));

                // If the status panel isn't shown or pending, set the gain on the circle
                if (!statusManager.isBoostShown() && !statusManager.getPending()) {
                    // LEVEL_1 adds the brightness manager's potential saving, and each other
                    // numeric level subtracts it, so every click moves the total by that amount.
                    if (selectedBar.equals(BrightnessLevel.LEVEL_1)) {
                        circleHomeService.addMinutes(BrightnessManager.getInstance().getPotentialSaving());
                    } else circleHomeService.subtractMinutes(BrightnessManager.getInstance().getPotentialSaving());
                }
            }
        }
    }

    /**
     * Same pattern as updateBrightness for screen timeout, except that every level gets a message
     * and the minute change comes after both message branches.
     */
    private void updateLock(ScreenTimeoutLevel screenTimeoutSelected, boolean isInit) {
        switch(screenTimeoutSelected) {
            case LEVEL_1:
                mLock.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_lock_status_b));
                mLockToggle.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_lock_toggle_a));
                break;
            case LEVEL_2:
                mLock.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_lock_status_b));
                mLockToggle.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_lock_toggle_b));
                break;
            case LEVEL_3:
                mLock.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_lock_status_b));
                mLockToggle.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_lock_toggle_c));
                break;
            case LEVEL_4:
                mLock.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_lock_status_b));
                mLockToggle.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_lock_toggle_d));
                break;
            case LEVEL_5:
                mLock.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_lock_status_b));
                mLockToggle.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_lock_toggle_e));
                break;
            case LEVEL_6:
                mLock.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_lock_status_b));
                mLockToggle.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_lock_toggle_f));
                break;
        }


        // Convert the timeout to seconds and show it in minutes or seconds
        int currentTimeout = screenTimeoutSelected.timeoutMillis / 1000;

        int num;
        String numString;
        // From 60 s up, whole minutes are shown, with num choosing the plural form: 120 s gives 2,
        // and 90 s gives 1 because the division truncates.
        if (currentTimeout >= 60) {
            num = currentTimeout / 60;
            numString = getResources().getQuantityString(R.plurals.status_minutes_short, num, num);
            if (!isInit) {
                statusManager.showMessage(numString, getResources().getString(R.string.status_lock));
            }
        } else {
            // Here, it must be seconds
            num = currentTimeout;
            // Below 60 s the count stays in seconds, so 15 s gives num 15 for both the plural
            // choice and the format argument.
            numString = getResources().getQuantityString(R.plurals.status_seconds, num, num);
            if (!isInit) {
                statusManager.showMessage(numString, getResources().getString(R.string.status_lock));
            }
        }

        // If the status panel isn't shown or pending, set the gain on the circle
        if (!isInit && !statusManager.isBoostShown() && !statusManager.getPending()) {
            if (screenTimeoutSelected.equals(ScreenTimeoutLevel.LEVEL_1)) {
                circleHomeService.addMinutes(ScreenTimeoutManager.getInstance().getPotentialSaving());
            } else circleHomeService.subtractMinutes(ScreenTimeoutManager.getInstance().getPotentialSaving());
        }
    }

    /**
     * syncInterval is in milliseconds, with two markers handled by the code comments below:
     * 9999999 for off and -1 for on.
     */
    private void updateSync(int syncInterval, boolean isInit) {
        // A value outside these five cases leaves both icons as they were but still reaches the
        // message code below.
        switch(syncInterval) {
            // 600000 ms is 10 minutes, 1800000 ms is 30 minutes and 3600000 ms is one hour.
            case 600000:
                mSync.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_sync_status_b));
                mSyncToggle.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_sync_toggle_d));
                break;
            case 1800000:
                mSync.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_sync_status_b));
                mSyncToggle.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_sync_toggle_c));
                break;
            case 3600000:
                mSync.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_sync_status_b));
                mSyncToggle.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_sync_toggle_b));
                break;
            case 9999999: //off
                mSync.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_sync_status_a));
                mSyncToggle.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_sync_toggle_a));
                break;
            case -1: //on
                mSync.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_sync_status_b));
                mSyncToggle.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_sync_toggle_e));
                break;
        }

        String statusString;
        if (!isInit) {
            // The off marker is tested before the interval formatting, where 9999999 / 1000 / 3600
            // would show as 2 hours.
            if (syncInterval == 9999999) {
                statusString = getResources().getString(R.string.status_off);
                statusManager.showMessage(statusString, getResources().getString(R.string.status_sync));

                // If the status panel isn't shown or pending, set the gain on the circle
                if (!statusManager.isBoostShown() && !statusManager.getPending()) {
                    // Off and every fixed interval add the sync cost estimate; only the on marker
                    // subtracts it.
                    circleHomeService.addMinutes(AutoSyncManager.getInstance().getSyncCostEstimate());
                }
            } else if (syncInterval == -1) {
                statusString = getResources().getString(R.string.status_on);
                statusManager.showMessage(statusString, getResources().getString(R.string.status_sync));

                // If the status panel isn't shown or pending, set the gain on the circle
                if (!statusManager.isBoostShown() && !statusManager.getPending()) {
                    circleHomeService.subtractMinutes(AutoSyncManager.getInstance().getSyncCostEstimate());
                }
            } else {
                int num;
                // The parameter is reused in seconds: 1800000 ms becomes 1800 s, which is below
                // 3600, giving 30 in the minutes format; 3600000 ms becomes 3600 s, giving 1 in
                // the hours format.
                syncInterval = syncInterval / 1000;
                if (syncInterval >= 3600) {
                    num = syncInterval / 3600;
                    // String.format uses the default locale to render num.
                    statusString = String.format(getResources().getString(R.string.status_sync_hours_short), num);
                    statusManager.showMessage(statusString, getResources().getString(R.string.status_sync));
                } else {
                    num = syncInterval / 60;
                    statusString = String.format(getResources().getString(R.string.status_sync_minutes_short), num);
                    statusManager.showMessage(statusString, getResources().getString(R.string.status_sync));
                }

                // If the status panel isn't shown or pending, set the gain on the circle
                if (!statusManager.isBoostShown() && !statusManager.getPending()) {
                    circleHomeService.addMinutes(AutoSyncManager.getInstance().getSyncCostEstimate());
                }
            }
        }
    }

    /**
     * isOn picks the on or off icons. Unless isInit, a message is shown and Bluetooth's estimate
     * is subtracted when on or added when off.
     */
    private void updateBluetooth(boolean isOn, boolean isInit) {

        // Restores full opacity in case showBluetoothState() dimmed the toggle to 81. The toggle must
        // already hold a drawable here.
        Drawable drawable = mBtToggle.getDrawable();
        drawable.setAlpha(255);
        mBtToggle.setImageDrawable(drawable);

        if (isOn) {
            mBt.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_bt_status_b));
            mBtToggle.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_bt_toggle_b));
            if (!isInit) {
                statusManager.showMessage(getResources().getString(R.string.status_on), getResources().getString(R.string.status_bluetooth));

                // If the status panel isn't shown or pending, set the gain on the circle
                if (!statusManager.isBoostShown() && !statusManager.getPending()) {
                    circleHomeService.subtractMinutes(BluetoothManager.getInstance().getEstimate());
                }
            }
        } else {
            mBt.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_bt_status_a));
            mBtToggle.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_bt_toggle_a));
            if (!isInit) {
                statusManager.showMessage(getResources().getString(R.string.status_off), getResources().getString(R.string.status_bluetooth));

                // If the status panel isn't shown or pending, set the gain on the circle
                if (!statusManager.isBoostShown() && !statusManager.getPending()) {
                    circleHomeService.addMinutes(BluetoothManager.getInstance().getEstimate());
                }
            }
        }
    }

    /**
     * Wi-Fi version of updateBluetooth, using WifiController's saving estimate; when called from
     * showWifiState, isInit is the initialWifiState flag.
     */
    private void updateWifi(boolean isOn, boolean isInit) {

        // Restores full opacity after showWifiState() dimmed the toggle. As with Bluetooth, the toggle
        // must already hold a drawable.
        Drawable drawable = mWifiToggle.getDrawable();
        drawable.setAlpha(255);
        mWifiToggle.setImageDrawable(drawable);

        if (isOn) {
            mWifi.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_wifi_status_b));
            mWifiToggle.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_wifi_toggle_b));
            if (!isInit) {
                statusManager.showMessage(getResources().getString(R.string.status_on), getResources().getString(R.string.status_wifi));

                // If the status panel isn't shown or pending, set the gain on the circle
                if (!statusManager.isBoostShown() && !statusManager.getPending()) {
                    circleHomeService.subtractMinutes(WifiController.getInstance().estimateSavingMinutes());
                }
            }
        } else {
            mWifi.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_wifi_status_a));
            mWifiToggle.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_wifi_toggle_a));
            if (!isInit) {
                statusManager.showMessage(getResources().getString(R.string.status_off), getResources().getString(R.string.status_wifi));

                // If the status panel isn't shown or pending, set the gain on the circle
                if (!statusManager.isBoostShown() && !statusManager.getPending()) {
                    circleHomeService.addMinutes(WifiController.getInstance().estimateSavingMinutes());
                }
            }
        }
    }

    /**
     * A click expands at full duration; after a drag, onDragReleased calls animateExpand instead.
     */
    @OnClick(R.id.controls_open)
    public void openPanelClick(ImageView imageView) {
        animateExpand(1);
        Analytics.trackEvent("controls", "open");
    }

    /**
     * Returns how far the toggle row may scale: 2 by default, less when twice its width is wider
     * than the screen. The Context must be an Activity because of the cast.
     */
    private float getZoomFactor() {
        Display deviceDisplay = ((Activity) getContext()).getWindowManager().getDefaultDisplay();
        Point displaySize = new Point();
        deviceDisplay.getSize(displaySize);
        int screenWidth = displaySize.x;
        // Before layout this width is 0, which fails the overflow test, so the method keeps 2 and
        // never divides by zero.
        int contentWidth = mToggleContainer.getWidth();
        float zoomFactor = 2f;
        // Ensure that zoomFactor does not make icons overflow the screen
        if (contentWidth * 2 > screenWidth) {
            // Zoom just enough for the icons to fill the screen from edge to edge
            zoomFactor = (float) screenWidth / contentWidth - 0.1f;
        }
        return zoomFactor;
    }

    /**
     * originFactor scales the base duration: 1 for a click, 1 minus the drag fraction after a
     * release, and 0 for the instant switch in setTabletLayout.
     */
    private void animateExpand(float originFactor) {
        final long animDuration = (long)(this.animDuration * originFactor);

        // The close button and toggle row are made visible before they fade in; the open button
        // and status row stay visible here, only faded to alpha 0.
        mCloseButton.setVisibility(VISIBLE);
        mToggleContainer.setVisibility(VISIBLE);
        float zoomFactor = getZoomFactor();
        mOpenButton.animate()
                .setInterpolator(new DecelerateInterpolator())
                .translationY(-offsetLarge)
                .alpha(0)
                .setDuration(animDuration);
        // A ViewPropertyAnimator keeps a listener it was given for later animations of the same
        // view, so the expand and collapse paths each set their own listener on the close button.
        mCloseButton.animate()
                .setListener(new OpenPanelHideListener(this))
                .setInterpolator(new OvershootInterpolator(2))
                .translationY(-offsetLarge)
                .alpha(1)
                .setDuration(animDuration);
        // Scale 1.7 and translation -offsetSmall match the end state that onDragMoved pins, so
        // drags and clicks end in the same look.
        mStatusContainer.animate()
                .setInterpolator(new DecelerateInterpolator())
                .scaleX(1.7f)
                .scaleY(1.7f)
                .alpha(0)
                .translationY(-offsetSmall)
                .setDuration(animDuration);
        mToggleContainer.animate()
                .setInterpolator(new OvershootInterpolator(2))
                .scaleX(zoomFactor)
                .scaleY(zoomFactor)
                .alpha(1)
                .translationY(-offsetSmall)
                .setDuration(animDuration);

        LinearLayout.LayoutParams layoutParams = (LayoutParams) getLayoutParams();
        // The grow animation takes the current height as its start; its duration and interpolator
        // are set before startAnimation.
        Animation animation = new PanelHeightGrowAnimation(this, layoutParams, layoutParams.height);
        animation.setDuration(animDuration);
        animation.setInterpolator(new DecelerateInterpolator(1.7f));
        startAnimation(animation);

        // Sets -offsetLarge as the open position that the next drag in onDragMoved is measured
        // from.
        panelExpanded = true;
        panelOffset = (int) -offsetLarge;
        statusManager.showStatusDetails();
    }

    @OnClick(R.id.controls_close)
    public void closePanelClick(ImageView imageView) {
        // The close button always collapses at full duration.
        animateCollapse(1);
        Analytics.trackEvent("controls", "close");
    }

    /**
     * Called through LayoutView; skipped in tablet layout, where the panel stays open.
     */
    @Override
    public void collapsePanel() {
        if (!tabletLayout) {
            animateCollapse(1);
        }
    }

    /**
     * Reverse of animateExpand: shows the open button and status row, returns every translation to
     * 0 and scale to 1, and fades the toggles and close button out.
     */
    private void animateCollapse(float originFactor) {
        long animDuration = (long)(this.animDuration * originFactor);
        mOpenButton.setVisibility(VISIBLE);
        mStatusContainer.setVisibility(VISIBLE);
        mOpenButton.animate()
                .setInterpolator(new DecelerateInterpolator())
                .alpha(1)
                .translationY(0)
                .setDuration(animDuration);
        mCloseButton.animate()
                .setListener(new ClosePanelHideListener(this))
                .setInterpolator(new DecelerateInterpolator())
                .alpha(0)
                .translationY(0)
                .setDuration(animDuration);
        mStatusContainer.animate()
                .setInterpolator(new DecelerateInterpolator())
                .scaleX(1)
                .scaleY(1)
                .alpha(1)
                .translationY(0)
                .setDuration(animDuration);
        mToggleContainer.animate()
                .setInterpolator(new DecelerateInterpolator())
                .scaleX(1)
                .scaleY(1)
                .alpha(0)
                .translationY(0)
                .setDuration(animDuration);

        LinearLayout.LayoutParams layoutParams = (LayoutParams) getLayoutParams();
        Animation animation = new PanelHeightShrinkAnimation(this, layoutParams, layoutParams.height);
        animation.setDuration(animDuration);
        animation.setInterpolator(new DecelerateInterpolator(1.7f));
        startAnimation(animation);

        setLayoutParams(layoutParams);

        // panelOffset 0 marks the closed position for the next drag, and statusManager shows the
        // boost count instead of the status details.
        panelExpanded = false;
        panelOffset = 0;
        statusManager.showBoostCount();
    }

    @OnClick(R.id.controls_brightness_toggle)
    public void brightnessClicked(ImageButton imageButton) {
        // Without write-settings permission nothing changes; otherwise the presenter's next
        // brightness level is painted with isInit false and logged.
        if (checkWriteSettings()) {
            BrightnessLevel setTo = controlsManager.getBrightnessSettingNext();
            updateBrightness(setTo, false);
            Analytics.trackEvent("controls", BoostType.BRIGHTNESS.toString(), setTo.toString());
        }
    }

    @OnClick(R.id.controls_lock_toggle)
    public void lockClicked(ImageButton imageButton) {
        // Same gate as brightnessClicked: without permission, the timeout and its icons stay
        // unchanged.
        if (checkWriteSettings()) {
            // The lock row's next value comes from getScreenTimeoutSettingNext(), which returns a
            // ScreenTimeoutLevel.
            ScreenTimeoutLevel timeoutSetting = controlsManager.getScreenTimeoutSettingNext();
            updateLock(timeoutSetting, false);
            Analytics.trackEvent(
                    "controls",
                    BoostType.SCREEN_TIMEOUT.toString(),
                    timeoutSetting.toString()
            );
        }
    }

    /**
     * Returns true below Android M, where this code makes no check. On M and later, if the app
     * cannot write system settings, it asks statusManager to request the permission and returns
     * false.
     */
    private boolean checkWriteSettings() {

        // from Android M on, writing system settings needs the user's permission
        boolean ready = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                !Settings.System.canWrite(getContext())) {
            statusManager.requestWriteSettingsPermission();
            ready = false;
        }

        return ready;
    }

    @OnClick(R.id.controls_sync_toggle)
    public void syncClicked(ImageButton imageButton) {
        // Sync has no write-settings gate here; the next interval goes straight to updateSync.
        int autoSyncSetting = controlsManager.getSyncIntervalNext();
        updateSync(autoSyncSetting, false);
        Analytics.trackEvent("controls", BoostType.DATA_SYNC.toString(), String.valueOf(autoSyncSetting));
    }

    /**
     * Leaves the icons alone; showBluetoothState() repaints the Bluetooth toggle.
     */
    @OnClick(R.id.controls_bt_toggle)
    public void bluetoothClicked(ImageButton imageButton) {
        controlsManager.toggleBluetooth();
        // The logged value is what BluetoothManager reports right after the toggle call.
        Analytics.trackEvent("controls", BoostType.BLUETOOTH.toString(), String.valueOf(BluetoothManager.getInstance().isBluetoothEnabled()));
    }

    @OnClick(R.id.controls_wifi_toggle)
    public void wifiClicked(ImageView imageView) {
        // Like Bluetooth, the Wi-Fi icons are not set here but wait for showWifiState.
        controlsManager.toggleWifi();
        Analytics.trackEvent("controls", BoostType.WIFI.toString(), String.valueOf(WifiController.getInstance().isWifiOn()));
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Log.d("ControlsView", "onAttachedToWindow");
        // Attach takes the view and then registers receivers; detach unregisters them and then
        // drops the view, so each step is undone in reverse order.
        controlsManager.takeView(this);
        controlsManager.registerReceivers(getContext());
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Log.d("ControlsView", "onDetachedFromWindow");
        controlsManager.unregisterReceivers(getContext());
        controlsManager.dropView(this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // inject must come first, because initialize and refreshSettings read the injected fields.
        ButterKnife.inject(this);
        initialize();
    }

    /**
     * STATE_ON shows Bluetooth on, the turning states only dim the current toggle, and any other
     * state shows it off. All except the dimming path show a message.
     */
    @Override
    public void showBluetoothState(int state) {
        // bluetooth state
        if (state == BluetoothAdapter.STATE_ON) {
            // Passes isInit false, so even the first Bluetooth report shows a message and moves
            // minutes; there is no first-call flag like initialWifiState.
            updateBluetooth(true, false);
        } else if (state == BluetoothAdapter.STATE_TURNING_OFF ||
                state == BluetoothAdapter.STATE_TURNING_ON) {
            // dim the bluetooth toggle
            Drawable drawable = mBtToggle.getDrawable();
            drawable.setAlpha(81); // 81/255 opacity
            mBtToggle.setImageDrawable(drawable);
        } else {
            // Handles STATE_OFF and any other value not matched above.
            updateBluetooth(false, false);
        }
    }

    /**
     * True until the first showWifiState() call, so the first Wi-Fi update is treated as initial and
     * shows no message.
     */
    private boolean initialWifiState = true;
    @Override
    public void showWifiState(int state) {
        // Enabled shows Wi-Fi on, enabling and disabling dim the toggle, others show it off.
        if (state == WifiManager.WIFI_STATE_ENABLED) {
            updateWifi(true, initialWifiState);
        } else if (state == WifiManager.WIFI_STATE_ENABLING || state == WifiManager.WIFI_STATE_DISABLING) {
            // dim the wifi toggle
            Drawable drawable = mWifiToggle.getDrawable();
            drawable.setAlpha(81); // 81/255 opacity
            mWifiToggle.setImageDrawable(drawable);
        } else {
            updateWifi(false, initialWifiState);
        }
        // The flag clears after the first call of any kind, including a dimming one, so only that
        // first report skips the message.
        initialWifiState = false;
    }

    /**
     * Where the next drag starts: 0 when closed, -offsetLarge when open, or the close button's
     * truncated translation after a release.
     */
    private int panelOffset = 0;

    @Override
    public void onDragMoved(int offset) {

        int currentOffset = panelOffset + offset;

        // update UI based on drag offset
        float zoomFactor = getZoomFactor();

        // Example at density 2 (offsetLarge 88 px): from closed, offset -44 gives current -44 and
        // fraction 0.5, so the open button alpha is 0.5, status scale 1.35, toggle scale min(1.5,
        // zoom), and height 152 + 44 = 196 px.
        float springMediumLarge = Math.abs(currentOffset / offsetLarge);

        // show everything involved in transition
        mOpenButton.setVisibility(VISIBLE);
        mCloseButton.setVisibility(VISIBLE);
        mStatusContainer.setVisibility(VISIBLE);
        mToggleContainer.setVisibility(VISIBLE);

        LinearLayout.LayoutParams lp = (LayoutParams) getLayoutParams();
        // An offset of 0 takes the collapsing branch; from open (panelOffset -88) it gives current
        // -88 and fraction 1, which is the fully open look.
        if (offset < 0) {
            // panel is expanding
            if (currentOffset > -offsetLarge) {

                mOpenButton.setTranslationY(currentOffset);
                mOpenButton.setAlpha(1 - springMediumLarge);

                mCloseButton.setTranslationY(currentOffset);
                mCloseButton.setAlpha(springMediumLarge);

                mStatusContainer.setAlpha(1 - springMediumLarge);
                mStatusContainer.setScaleX(1 + (0.7f * springMediumLarge));
                mStatusContainer.setScaleY(1 + (0.7f * springMediumLarge));
                mStatusContainer.setTranslationY(-offsetSmall * springMediumLarge);

                mToggleContainer.setAlpha(springMediumLarge);
                mToggleContainer.setScaleX(Math.min(1 + springMediumLarge, zoomFactor));
                mToggleContainer.setScaleY(Math.min(1 + springMediumLarge, zoomFactor));
                mToggleContainer.setTranslationY(-offsetSmall * springMediumLarge);

                lp.height = (int)(collapsedHeight + (offsetLarge * springMediumLarge));

            } else {

                // GONE takes the hidden pair out of layout and touch handling while the panel is
                // pinned open.
                mOpenButton.setVisibility(GONE);
                mStatusContainer.setVisibility(GONE);

                mCloseButton.setVisibility(VISIBLE);
                mToggleContainer.setVisibility(VISIBLE);

                mOpenButton.setTranslationY(-offsetLarge);
                mOpenButton.setAlpha(0);

                mCloseButton.setTranslationY(-offsetLarge);
                mCloseButton.setAlpha(1);

                mStatusContainer.setAlpha(0);
                mStatusContainer.setScaleX(1.7f);
                mStatusContainer.setScaleY(1.7f);

                mToggleContainer.setTranslationY(-offsetSmall);
                mToggleContainer.setAlpha(1);
                mToggleContainer.setScaleX(zoomFactor);
                mToggleContainer.setScaleY(zoomFactor);
                mToggleContainer.setTranslationY(-offsetSmall);

                lp.height = (int) expandedHeight;

            }
            setLayoutParams(lp);

        } else {

            // panel is collapsing
            if (currentOffset > 0) {

                mCloseButton.setVisibility(GONE);
                mToggleContainer.setVisibility(GONE);

                mOpenButton.setTranslationY(0);
                mOpenButton.setAlpha(1);

                mCloseButton.setTranslationY(0);
                mCloseButton.setAlpha(0);

                mStatusContainer.setAlpha(1);
                mStatusContainer.setScaleX(1);
                mStatusContainer.setScaleY(1);
                mStatusContainer.setTranslationY(0);

                mToggleContainer.setAlpha(0);
                mToggleContainer.setScaleX(1);
                mToggleContainer.setScaleY(1);
                mToggleContainer.setTranslationY(0);

                lp.height = (int)collapsedHeight;

                setLayoutParams(lp);

            } else {

                // Between -offsetLarge and 0 the same interpolation as in the expanding branch
                // applies, so reversing direction mid-drag does not jump.
                mOpenButton.setTranslationY(currentOffset);
                mOpenButton.setAlpha(1 - springMediumLarge);

                mCloseButton.setTranslationY(currentOffset);
                mCloseButton.setAlpha(springMediumLarge);

                mStatusContainer.setAlpha(1 - springMediumLarge);
                mStatusContainer.setScaleX(1 + (0.7f * springMediumLarge));
                mStatusContainer.setScaleY(1 + (0.7f * springMediumLarge));
                mStatusContainer.setTranslationY(-offsetSmall * springMediumLarge);

                mToggleContainer.setAlpha(springMediumLarge);
                mToggleContainer.setScaleX(Math.min(1 + springMediumLarge, zoomFactor));
                mToggleContainer.setScaleY(Math.min(1 + springMediumLarge, zoomFactor));
                mToggleContainer.setTranslationY(-offsetSmall * springMediumLarge);

                lp.height = (int)(collapsedHeight + (offsetLarge * springMediumLarge));

                setLayoutParams(lp);

            }

        }
    }

    /**
     * Settles the panel after a drag: if the release is offsetMedium or more above the closed
     * position it opens, a tap on a closed panel opens it, and anything else closes it.
     */
    @Override
    public void onDragReleased(int totalOffset) {
        // animate to finish transition, if necessary
        panelOffset = (int)mCloseButton.getTranslationY();
        // The int cast truncates the translation. The distance left scales the finishing duration,
        // so a nearly complete drag finishes quickly.
        float springMediumLarge = Math.abs(panelOffset / offsetLarge);
        // Example at density 2: a translation of -60 is at or past -44, so the panel opens with
        // factor 1 - 60/88 ≈ 0.32, while -20 closes with factor 20/88 ≈ 0.23. A tap on an open
        // panel reads -88 and opens with factor 0, so it stays open.
        if (panelOffset <= -offsetMedium) {
            // animate to expanded
            animateExpand(1 - springMediumLarge);
        } else {
            // if totalOffset is 0 - it was a tap
            if (totalOffset == 0 && !panelExpanded) {
                // user simply tapped, so expand
                animateExpand(1);
            } else {
                // animate to collapsed
                animateCollapse(springMediumLarge);
            }
        }
    }

    /**
     * Tablet layout snaps the panel open, hides both buttons with INVISIBLE so their space is
     * kept, and removes the drag listener; otherwise the panel snaps closed and the buttons and
     * listener come back.
     */
    @Override
    public void setTabletLayout(boolean tabletLayout) {
        this.tabletLayout = tabletLayout;
        if (tabletLayout) {
            // immediately show expanded
            animateExpand(0);
            // Must follow animateExpand, which makes the close button visible.
            mCloseButton.setVisibility(INVISIBLE);
            mOpenButton.setVisibility(INVISIBLE);
            mContainer.setListener(null);
        } else {
            // immediately show collapsed
            animateCollapse(0);
            mCloseButton.setVisibility(VISIBLE);
            mOpenButton.setVisibility(VISIBLE);
            mContainer.setListener(this);
        }
    }
}
