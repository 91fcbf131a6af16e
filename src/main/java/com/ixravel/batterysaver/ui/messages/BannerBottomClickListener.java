/*
 * Opens the given address through the adapter when the bottom banner is tapped; MessageAdapter
 * passes the link_to_play_store value.
 */
package com.ixravel.batterysaver.ui.messages;

import android.view.View;

class BannerBottomClickListener implements View.OnClickListener {
    final MessageAdapter adapter;
    final String url;

    BannerBottomClickListener(MessageAdapter adapter, String url) {
        this.adapter = adapter;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        adapter.openUrl(url);
    }

}
