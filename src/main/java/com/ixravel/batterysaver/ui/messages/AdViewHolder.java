/*
 * Holds the two banner images of the ad row at adapter position 0; MessageAdapter fills them, or
 * hides both when no banner address is configured.
 */
package com.ixravel.batterysaver.ui.messages;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.ixravel.batterysaver.R;

public class AdViewHolder extends RecyclerView.ViewHolder {
    public ImageView topBanner;
    public ImageView bottomBanner;

    final MessageAdapter adapter;


    public AdViewHolder(MessageAdapter adapter, View v) {
        super(v);
        this.adapter = adapter;

        topBanner = (ImageView)v.findViewById(R.id.banner_top);
        bottomBanner = (ImageView)v.findViewById(R.id.banner_bottom);
    }

}
