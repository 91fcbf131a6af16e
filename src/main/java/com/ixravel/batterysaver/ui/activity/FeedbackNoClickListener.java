/*
 * Declines the feedback prompt: closes the dialog it was given and logs a settings feedback event
 * with the answer no.
 */
package com.ixravel.batterysaver.ui.activity;

import android.app.Dialog;
import android.view.View;

import com.ixravel.batterysaver.util.Analytics;

class FeedbackNoClickListener implements View.OnClickListener {
    final FeedbackPromptClickListener parent;
    final Dialog dialog;

    FeedbackNoClickListener(
            FeedbackPromptClickListener feedbackPromptClickListener,
            Dialog d) {
        parent = feedbackPromptClickListener;
        dialog = d;
    }

    @Override
    public void onClick(View view) {
        // This dismisses the feedback dialog; the earlier prompt was already closed by
        // FeedbackPromptClickListener.
        dialog.dismiss();
        Analytics.trackEvent(
                "settings",
                "feedback",
                "no");
    }
}
