package com.ixravel.batterysaver.ui.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.ixravel.batterysaver.R;
import com.ixravel.batterysaver.util.Analytics;
import com.ixravel.batterysaver.util.IntentHelper;

/**
 * Opens an app picker for a feedback issue, dismisses the dialog, then logs the event.
 */
class FeedbackClickListener implements View.OnClickListener {
    final MainActivity activity;
    final AlertDialog dialog;

    FeedbackClickListener(MainActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View view) {
        // Let the user pick an app to send feedback with
        // The chooser is shown every time, even when the user has a default app for this intent.
        activity.startActivity(Intent.createChooser(
                IntentHelper.createIssueIntent(activity), activity.getString(R.string.give_us_feedback)));
        dialog.dismiss();
        Analytics.trackEvent("feedback", "problem");
    }
}
