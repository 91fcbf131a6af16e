/*
 * Backs the settings controls panel. Getters read brightness, screen timeout, sync interval,
 * Bluetooth and Wifi state from the controller singletons. The Next methods return what each
 * controller's cycle call returns, and the toggles switch Bluetooth or Wifi to the opposite state.
 * One receiver, built in the constructor, listens for Bluetooth and Wifi state changes between
 * registerReceivers and unregisterReceivers. onDataChanged and setTabletLayout reach the attached
 * LayoutView only when there is one.
 */
package com.ixravel.batterysaver.ui.presenter;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;
import android.util.Log;

import com.ixravel.batterysaver.controllers.AutoSyncManager;
import com.ixravel.batterysaver.controllers.BluetoothManager;
import com.ixravel.batterysaver.controllers.BrightnessLevel;
import com.ixravel.batterysaver.controllers.BrightnessManager;
import com.ixravel.batterysaver.controllers.ScreenTimeoutLevel;
import com.ixravel.batterysaver.controllers.ScreenTimeoutManager;
import com.ixravel.batterysaver.controllers.WifiController;
import com.ixravel.batterysaver.ui.widget.contract.LayoutView;

public class ControlsPresenter extends mortar.BasePresenter {

    /**
     * Created once and reused, so registering and unregistering always refer to the same object.
     */
    private final BroadcastReceiver receiver;

    public ControlsPresenter() {
        //receiver for Bluetooth and Wifi state changes
        receiver = new ControlsStateReceiver(this);
    }

    @Override
    protected mortar.bundler.BundleService bundleServiceFor(Object view) {
        return getBundleService((LayoutView) view);
    }

    public BrightnessLevel getBrightnessSetting() {
        return BrightnessManager.getInstance().getCurrentLevel();
    }

    public ScreenTimeoutLevel getScreenTimeoutSetting() {
        return ScreenTimeoutManager.getInstance().getCurrentTimeout();
    }

    public void onDataChanged() {
        LayoutView controlView = (LayoutView) getView();
        if (controlView != null) {
            controlView.refreshSettings();
        }
    }

    public int getSyncInterval() {
        return AutoSyncManager.getInstance().getSyncInterval();
    }

    public boolean isBluetoothOn() {
        return BluetoothManager.getInstance().isBluetoothEnabled();
    }

    public boolean isWifiOn() {
        return WifiController.getInstance().isWifiOn();
    }

    /**
     * This goes through cycleLevel rather than getCurrentLevel, unlike getBrightnessSetting; the
     * timeout and sync Next methods do the same with their cycle calls.
     */
    public BrightnessLevel getBrightnessSettingNext() {
        return BrightnessManager.getInstance().cycleLevel();
    }

    public ScreenTimeoutLevel getScreenTimeoutSettingNext() {
        return ScreenTimeoutManager.getInstance().cycleTimeout();
    }

    public int getSyncIntervalNext() {
        return AutoSyncManager.getInstance().cycleSyncInterval();
    }

    /**
     * The current state is read first and the opposite call is made: off leads to enable, on leads
     * to disable.
     */
    public void toggleBluetooth() {
        if (!isBluetoothOn()) {
            BluetoothManager.getInstance().enableBluetooth();
        } else {
            BluetoothManager.getInstance().disableBluetooth();
        }
    }

    public void toggleWifi() {
        if (!isWifiOn()) {
            WifiController.getInstance().enableWifi();
        } else {
            WifiController.getInstance().disableWifi();
        }
    }

    public void registerReceivers(Context context) {
        Log.d("ControlsPresenter", "registerReceivers");
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        // One filter carries both actions, so a single registration covers Bluetooth and Wifi.
        context.registerReceiver(receiver, intentFilter);
    }

    public void unregisterReceivers(Context context) {
        Log.d("ControlsPresenter", "unregisterReceivers");
        // Android throws IllegalArgumentException for a receiver that is not registered, so this
        // must follow a matching registerReceivers call.
        context.unregisterReceiver(receiver);
    }

    public void showControls() {
        LayoutView controlView = (LayoutView) getView();
        // getView is used without a check here, so a LayoutView must be attached.
        controlView.collapsePanel();
    }

    /**
     * ActivityLayoutListener passes true only on tablets where the height left for the circle is
     * more than half the screen height.
     */
    public void setTabletLayout(boolean enable) {
        LayoutView controlsView = (LayoutView) getView();
        if (controlsView != null) {
            controlsView.setTabletLayout(enable);
        }
    }

    public void detachView() {
        dropView(getView());
    }

    protected mortar.bundler.BundleService getBundleService(LayoutView view) {
        Log.d("ControlsPresenter", "extractBundleService");
        return mortar.bundler.BundleService.getBundleService(view.getContext());
    }

}
