/*
 * Clickable text span carrying one URL: a tap opens it with an ACTION_VIEW intent and then hides
 * MainActivity's disclaimer, while drawing gives the link the grey disclaimer colour and an
 * underline.
 */
package com.ixravel.batterysaver.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.ixravel.batterysaver.R;

class LinkSpan extends ClickableSpan {
    final MainActivity activity;
    final String url;

    LinkSpan(MainActivity activity, final String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onClick(final View view) {
        // Open the link
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // startActivity throws if no installed app handles the URI, and in that case
        // hideDisclaimer is not reached.
        activity.startActivity(intent);
        // Hide the disclaimer
        activity.hideDisclaimer();
    }

    @Override
    public void updateDrawState(final TextPaint ds) {
        // Change appearance
        ds.setColor(android.support.v4.content.ContextCompat.getColor(activity, R.color.grey_disclaimer_link));
        ds.setUnderlineText(true);
    }
}
