/*
 * Wraps the placeholder row that MessageAdapter shows at position 1 when the message list is
 * empty; it binds no data.
 */
package com.ixravel.batterysaver.ui.messages;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class EmptyViewHolder extends RecyclerView.ViewHolder {
    final MessageAdapter adapter;

    public EmptyViewHolder(MessageAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }

}
