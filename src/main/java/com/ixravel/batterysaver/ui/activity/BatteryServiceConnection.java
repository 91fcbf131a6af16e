package com.ixravel.batterysaver.ui.activity;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Messenger;

/**
 * Connection to the battery service: keeps its messenger and opens the handshake (message 0).
 */
class BatteryServiceConnection implements ServiceConnection {
    final MainActivity activity;

    BatteryServiceConnection(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // A host that binds no service hands over no binder.
        if (service == null) {
            return;
        }
        activity.serviceBound = true;
        activity.serviceMessenger = new Messenger(service);
        activity.sendMessageToService(0);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        activity.serviceBound = false;
        activity.serviceMessenger = null;
    }
}
