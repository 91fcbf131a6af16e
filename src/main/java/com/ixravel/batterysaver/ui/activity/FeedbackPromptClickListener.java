/*
 * Reacts to a choice in an earlier prompt by building a second, feedback dialog from the shared
 * default dialog layout, filling its image, text and button labels, and showing it.
 * FeedbackYesClickListener and FeedbackNoClickListener handle its buttons, and
 * FeedbackDialogShowListener adjusts the layout once it is shown; all three reach the activity
 * through this object. The earlier dialog is closed afterwards and the choice is logged to
 * analytics.
 */
package com.ixravel.batterysaver.ui.activity;

import android.app.Dialog;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixravel.batterysaver.R;
import com.ixravel.batterysaver.util.Analytics;

class FeedbackPromptClickListener implements View.OnClickListener {
    final Resources resources;
    final Dialog dialog;
    final MainActivity activity;

    FeedbackPromptClickListener(MainActivity mainActivity, Resources res, Dialog d) {
        activity = mainActivity;
        resources = res;
        dialog = d;
    }

    @Override
    public void onClick(View view) {
        // The view is inflated with a null parent because it becomes the dialog's content view
        // further down.
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_default, null);

        LinearLayout layout = (LinearLayout) dialogView.findViewById(R.id.dialog_layout);
        ImageView image = (ImageView) dialogView.findViewById(R.id.hero_image);
        TextView textView = (TextView) dialogView.findViewById(R.id.dialog_text);
        Button noButton = (Button) dialogView.findViewById(R.id.dialog_negative_btn);
        Button yesButton = (Button) dialogView.findViewById(R.id.dialog_positive_btn);

        Dialog feedbackDialog = new Dialog(activity, R.style.PromptDialog);
        // The show listener is set before show(), so the layout adjustment runs on the first
        // display.
        feedbackDialog.setOnShowListener(new FeedbackDialogShowListener(this, layout, image));

        image.setImageDrawable(android.support.v4.content.ContextCompat.getDrawable(activity, R.drawable.prompt_icon_feedback));
        textView.setText(resources.getString(R.string.dialog_feedback_text));
        noButton.setText(resources.getString(R.string.dialog_no_thanks));
        yesButton.setText(resources.getString(R.string.dialog_ok_sure));

        noButton.setOnClickListener(new FeedbackNoClickListener(this, feedbackDialog));
        yesButton.setOnClickListener(new FeedbackYesClickListener(this, feedbackDialog));

        feedbackDialog.setContentView(dialogView);
        feedbackDialog.setCanceledOnTouchOutside(true);
        feedbackDialog.show();

        // The first dialog is dismissed only after the feedback dialog has been shown.
        dialog.dismiss();

        Analytics.trackEvent("settings", "send love", "no");
    }


}
