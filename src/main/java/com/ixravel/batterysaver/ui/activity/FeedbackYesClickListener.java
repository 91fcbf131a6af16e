/*
 * Accepts the feedback prompt: opens a chooser for the feedback intent built by IntentHelper,
 * titled with the give-us-feedback string, then closes the dialog and logs a settings feedback
 * event with the answer yes.
 */
package com.ixravel.batterysaver.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.ixravel.batterysaver.R;
import com.ixravel.batterysaver.util.Analytics;
import com.ixravel.batterysaver.util.IntentHelper;

class FeedbackYesClickListener implements View.OnClickListener {
    final Dialog dialog;
    final FeedbackPromptClickListener parent;

    FeedbackYesClickListener(FeedbackPromptClickListener feedbackPromptClickListener, Dialog d) {
        parent = feedbackPromptClickListener;
        dialog = d;
    }

    @Override
    public void onClick(View view) {
        // The activity held by the parent prompt listener serves as the context for both the
        // intent and the chooser title.
        parent.activity.startActivity(Intent.createChooser(IntentHelper
                .createFeedbackIntent(parent.activity), parent.activity.getString(R.string.give_us_feedback)));
        dialog.dismiss();

        Analytics.trackEvent("settings", "feedback", "yes");
    }
}
