package com.ixravel.batterysaver.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.ixravel.batterysaver.controllers.BatteryTimeManager;

/**
 * The bound battery service. Message 0 registers the client (its replyTo) and is answered with
 * message 0 carrying this service's messenger as replyTo. Message 1 is answered with message 1
 * carrying the battery data (BatteryStatus.writeToBundle), which is also pushed to the client on
 * every battery change while bound.
 */
public class BatteryService extends Service {

    private final Messenger messenger = new Messenger(new IncomingHandler(this));

    private Messenger client;

    private final BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            sendBatteryStatus();
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    @Override
    public IBinder onBind(Intent intent) {
        return messenger.getBinder();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        client = null;
        return false;
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(batteryReceiver);
        super.onDestroy();
    }

    void sendBatteryStatus() {
        if (client == null) {
            return;
        }
        Message msg = Message.obtain(null, 1);
        msg.setData(BatteryTimeManager.loadBatteryState(this).writeToBundle());
        send(msg);
    }

    private void send(Message msg) {
        try {
            client.send(msg);
        } catch (RemoteException e) {
            // The client is gone
            client = null;
        }
    }

    private static class IncomingHandler extends Handler {
        private final BatteryService service;

        IncomingHandler(BatteryService service) {
            this.service = service;
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    service.client = msg.replyTo;
                    Message reply = Message.obtain(null, 0);
                    reply.replyTo = service.messenger;
                    service.send(reply);
                    break;
                case 1:
                    service.sendBatteryStatus();
                    break;
                default:
                    super.handleMessage(msg);
            }
        }
    }
}
