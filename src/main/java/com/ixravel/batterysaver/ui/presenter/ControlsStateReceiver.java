/*
 * Broadcast receiver that forwards Bluetooth and Wi-Fi state changes to a ControlsPresenter's
 * view. On each broadcast it fetches the presenter's current view, casts it to LayoutView, and
 * picks the view method by the intent action. Any other action is ignored.
 */
package com.ixravel.batterysaver.ui.presenter;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;

import com.ixravel.batterysaver.ui.widget.contract.LayoutView;

/**
 * Hands Bluetooth and Wi-Fi state broadcasts to the controls view of the presenter: the Bluetooth
 * state goes to showBluetoothState and the Wi-Fi state to showWifiState.
 */
class ControlsStateReceiver extends BroadcastReceiver {
    final ControlsPresenter presenter;

    ControlsStateReceiver(ControlsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        LayoutView controlsView = (LayoutView) presenter.getView();
        // When the presenter has no view, the broadcast is dropped, and nothing is kept for a view
        // attached later.
        if (controlsView == null) {
            return;
        }
        if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(intent.getAction())) {
            // A missing EXTRA_STATE reads as STATE_OFF.
            controlsView.showBluetoothState(intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF));
        } else if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(intent.getAction())) {
            // A missing EXTRA_WIFI_STATE reads as WIFI_STATE_UNKNOWN.
            controlsView.showWifiState(intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_UNKNOWN));
        }
    }
}
