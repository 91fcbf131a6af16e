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

/**
 * Swaps the current dialog for a feedback prompt built from dialog_default. Yes opens the feedback
 * chooser and No only closes the prompt.
 */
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
        View rateUsDialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_default, null);

        LinearLayout layout = (LinearLayout) rateUsDialogView.findViewById(R.id.dialog_layout);
        ImageView image = (ImageView) rateUsDialogView.findViewById(R.id.hero_image);
        TextView textView = (TextView) rateUsDialogView.findViewById(R.id.dialog_text);
        Button rateUsDialogNo = (Button) rateUsDialogView.findViewById(R.id.dialog_negative_btn);
        Button rateUsDialogYes = (Button) rateUsDialogView.findViewById(R.id.dialog_positive_btn);

        Dialog fullRateUsDialog = new Dialog(activity, R.style.PromptDialog);
        // The show listener must be set before show() so the offsets apply when the prompt first
        // appears.
        fullRateUsDialog.setOnShowListener(new FeedbackDialogShowListener(this, layout, image));

        image.setImageDrawable(android.support.v4.content.ContextCompat.getDrawable(activity, R.drawable.prompt_icon_feedback));
        textView.setText(resources.getString(R.string.dialog_feedback_text));
        rateUsDialogNo.setText(resources.getString(R.string.dialog_no_thanks));
        rateUsDialogYes.setText(resources.getString(R.string.dialog_ok_sure));

        rateUsDialogNo.setOnClickListener(new FeedbackNoClickListener(this, fullRateUsDialog));
        rateUsDialogYes.setOnClickListener(new FeedbackYesClickListener(this, fullRateUsDialog));

        fullRateUsDialog.setContentView(rateUsDialogView);
        // A touch outside closes the prompt without either button's handler running.
        fullRateUsDialog.setCanceledOnTouchOutside(true);
        fullRateUsDialog.show();

        // The old dialog is dismissed only after the new prompt is shown.
        dialog.dismiss();

        Analytics.trackEvent("settings", "send love", "no");
    }


}
