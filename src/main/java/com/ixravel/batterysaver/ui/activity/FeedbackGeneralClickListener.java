/*
 * Handles the general feedback button: opens a chooser over the intent from IntentHelper, titled
 * with the give-us-feedback string, then closes the dialog and records an analytics event.
 */
package com.ixravel.batterysaver.ui.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.ixravel.batterysaver.R;
import com.ixravel.batterysaver.util.Analytics;
import com.ixravel.batterysaver.util.IntentHelper;

class FeedbackGeneralClickListener implements View.OnClickListener {
    final MainActivity activity;
    final AlertDialog dialog;

    FeedbackGeneralClickListener(MainActivity mainActivity, AlertDialog alertDialog) {
        activity = mainActivity;
        dialog = alertDialog;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(Intent.createChooser(IntentHelper.createGeneralFeedbackIntent(activity), activity.getString(R.string.give_us_feedback)));
        // Dismissal comes after the launch, so if startActivity throws, the dialog stays open.
        dialog.dismiss();

        Analytics.trackEvent("feedback", "general feedback");
    }
}
