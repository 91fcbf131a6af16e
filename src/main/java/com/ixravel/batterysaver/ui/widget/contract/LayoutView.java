package com.ixravel.batterysaver.ui.widget.contract;

import android.content.Context;

/**
 * Contract for the controls panel: its settings, the Bluetooth and Wi-Fi states, its collapse and
 * a tablet switch.
 */
public interface LayoutView {

    void refreshSettings();

    void showBluetoothState(int state);

    void collapsePanel();

    void showWifiState(int state);

    Context getContext();

    void setTabletLayout(boolean isTablet);
}
