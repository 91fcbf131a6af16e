/*
 * Receiver that takes a MessageViewModel from the "extra_msg" extra of a broadcast and puts it at
 * the top of MessageCenterActivity's list.
 */
package com.ixravel.batterysaver.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ixravel.batterysaver.model.MessageViewModel;

class MessageBroadcastReceiver extends BroadcastReceiver {
    final MessageCenterActivity activity;

    MessageBroadcastReceiver(MessageCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        MessageViewModel message = intent.getParcelableExtra("extra_msg");
        // Ignore broadcasts without a message
        if (message != null && activity.adapter != null) {
            // Index 0 places the newest message first; the adapter null check skips messages that
            // arrive while the activity has no adapter.
            activity.adapter.insertMessage(message, 0);
        }
    }
}
