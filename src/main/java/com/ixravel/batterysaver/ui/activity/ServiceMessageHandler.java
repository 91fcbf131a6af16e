/*
 * Handles messages from a bound service for MainActivity. Messages are dropped while
 * activity.serviceBound is false. Code 0 stores the sender's replyTo messenger and answers with
 * code 1. Code 1 copies the message's bundle into activity.batteryInfo and passes the result to
 * applyBatteryInfo.
 */
package com.ixravel.batterysaver.ui.activity;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

@SuppressLint("HandlerLeak")
class ServiceMessageHandler extends Handler {
    final MainActivity activity;

    ServiceMessageHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(final Message msg) {
        // Ensure service is actually connected
        if (!activity.serviceBound) {
            Log.i("MainActivity",
                    "serviceConnected is false; ignoring message: "
                            + msg);
            return; // ignore
        }
        switch (msg.what) {
            case 0:
                activity.serviceMessenger = msg.replyTo;

                // Keep the service's messenger and reply to it
                activity.sendMessageToService(1);
                break;
            case 1:
                // Battery data arrives in the message bundle
                activity.batteryInfo.readFromBundle(msg.getData());
                activity.applyBatteryInfo(activity.batteryInfo);
                break;
            default:
                // Other codes go to the base Handler, whose handleMessage does nothing.
                super.handleMessage(msg);
        }
    }
}
