/*
 * When the feedback dialog built by FeedbackPromptClickListener is shown, positions its text
 * layout against the hero image using a percentage read through the parent's activity. The top
 * padding is replaced by the offset rather than added to, and the top margin becomes image height
 * minus offset, so margin plus padding equals the image height.
 */
package com.ixravel.batterysaver.ui.activity;

import android.content.DialogInterface;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ixravel.batterysaver.R;

class FeedbackDialogShowListener implements DialogInterface.OnShowListener {
    final LinearLayout layout;
    final ImageView image;
    final FeedbackPromptClickListener parent;

    FeedbackDialogShowListener(
            FeedbackPromptClickListener feedbackPromptClickListener,
            LinearLayout linearLayout,
            ImageView imageView) {
        parent = feedbackPromptClickListener;
        layout = linearLayout;
        image = imageView;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        //keep layout just under the image
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) layout.getLayoutParams();
        float ratio = parent.activity.getResources().getInteger(R.integer.feedback_image_ratio) / 100f;

        int imageWidth = image.getWidth();
        int imageHeight = image.getHeight();

        //update layout padding
        int offset = Math.round(ratio * imageWidth);
        layout.setPadding(
                layout.getPaddingLeft(),
                offset,
                layout.getPaddingRight(),
                layout.getPaddingBottom());

        //update layout margin
        layoutParams.setMargins(0, imageHeight - offset, 0, 0);
        layout.setLayoutParams(layoutParams);
    }
}
