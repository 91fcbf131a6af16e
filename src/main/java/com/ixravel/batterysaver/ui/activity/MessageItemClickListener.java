package com.ixravel.batterysaver.ui.activity;

import android.view.View;

import com.ixravel.batterysaver.model.MessageViewModel;

/**
 * position is fixed when the listener is created. The click goes to that message's row, whose
 * holder listener opens it.
 */
class MessageItemClickListener implements View.OnClickListener {
    final MessageCenterActivity activity;
    final MessageViewModel message;
    final int position;

    MessageItemClickListener(MessageCenterActivity activity, MessageViewModel message,
                             int position) {
        this.activity = activity;
        this.message = message;
        this.position = position;
    }

    @Override
    public void onClick(final View view) {
        // Open message
        activity.mRecyclerView.findViewHolderForAdapterPosition(position + 1).itemView.performClick();
    }
}
