/*
 * Opens the given address through the adapter when the top banner is tapped; MessageAdapter passes
 * the link_to_play_store value.
 */
package com.ixravel.batterysaver.ui.messages;

import android.view.View;

class BannerTopClickListener implements View.OnClickListener {
    final MessageAdapter adapter;
    final String url;

    BannerTopClickListener(MessageAdapter adapter, String url) {
        this.adapter = adapter;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        adapter.openUrl(url);
    }

}
