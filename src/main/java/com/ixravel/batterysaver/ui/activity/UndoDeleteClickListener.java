/*
 * Snackbar action that restores a deleted message. It keeps the message and its former index from
 * the moment of deletion and hands both back to the MessageCenterActivity adapter.
 */
package com.ixravel.batterysaver.ui.activity;

import android.view.View;

import com.ixravel.batterysaver.model.MessageViewModel;

/**
 * Undo of the delete snackbar: puts the message back at the index it was removed from and clears
 * its deleted flag in the store.
 */
class UndoDeleteClickListener implements View.OnClickListener {
    final MessageCenterActivity activity;
    final MessageViewModel message;
    final int position;

    UndoDeleteClickListener(MessageCenterActivity activity, MessageViewModel message, int position) {
        this.activity = activity;
        this.message = message;
        this.position = position;
    }

    @Override
    public void onClick(final View view) {
        // The position passed is the one captured when the listener was built, not the list's
        // current size.
        activity.adapter.insertAndPersist(message, position);
    }
}
