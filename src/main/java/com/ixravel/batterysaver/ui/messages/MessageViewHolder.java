/*
 * Holds one message row's title and image, which the adapter fills. Each row gets a click listener
 * that opens the details screen, and these two views are the shared elements of that transition.
 */
package com.ixravel.batterysaver.ui.messages;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixravel.batterysaver.R;

public class MessageViewHolder extends RecyclerView.ViewHolder {
    public TextView titleText;
    public ImageView messageImage;
    public View rootView;
    final MessageAdapter adapter;

    public MessageViewHolder(MessageAdapter adapter, View v) {
        super(v);
        this.adapter = adapter;
        rootView = v;

        titleText = (TextView)v.findViewById(R.id.message_item_text);
        messageImage = (ImageView)v.findViewById(R.id.message_item_image);
        v.setOnClickListener(new MessageItemClickListener(this,adapter));
    }

}
