/*
 * When the rate dialog built by RatePromptClickListener is shown, moves its text layout up over
 * the hero image by a fraction of the image width, taken as a percentage from a resource integer.
 * The top padding is replaced by that offset and the top margin is set to image height minus
 * offset, so margin plus padding equals the image height.
 */
package com.ixravel.batterysaver.ui.activity;

import android.content.DialogInterface;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ixravel.batterysaver.R;

class RateDialogShowListener implements DialogInterface.OnShowListener {
    final LinearLayout layout;
    final ImageView image;
    final RatePromptClickListener parent;

    RateDialogShowListener(
            RatePromptClickListener ratePromptClickListener,
            LinearLayout linearLayout,
            ImageView imageView) {
        parent = ratePromptClickListener;
        layout = linearLayout;
        image = imageView;
    }


    @Override
    public void onShow(DialogInterface dialogInterface) {
        //keep layout just under the image
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) layout.getLayoutParams();
        float ratio = parent.activity.getResources().getInteger(R.integer.rate_us_image_ratio) / 100f;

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
