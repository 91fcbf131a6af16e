/*
 * Once the enjoy dialog is shown, moves its text layout up over the hero image by a fraction of
 * the image width. That fraction comes from a resource integer given in percent, and the sizes are
 * read at show time rather than when the dialog is built.
 */
package com.ixravel.batterysaver.ui.activity;

import android.content.DialogInterface;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ixravel.batterysaver.R;

class EnjoyDialogShowListener implements DialogInterface.OnShowListener {
    final LinearLayout layout;
    final ImageView image;
    final MainActivity activity;

    EnjoyDialogShowListener(
            MainActivity mainActivity,
            LinearLayout linearLayout,
            ImageView imageView) {
        activity = mainActivity;
        layout = linearLayout;
        image = imageView;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) layout.getLayoutParams();
        // The resource holds a percentage, so a value of 30 becomes 0.3.
        float ratio = activity.getResources().getInteger(R.integer.enjoy_image_ratio) / 100f;

        int imageWidth = image.getWidth();
        int imageHeight = image.getHeight();

        //update layout padding
        int offset = Math.round(ratio * imageWidth);
        layout.setPadding(
                layout.getPaddingLeft(),
                layout.getPaddingTop() + offset,
                layout.getPaddingRight(),
                layout.getPaddingBottom());

        //update layout margin
        layoutParams.setMargins(0, imageHeight - offset, 0, 0);
        layout.setLayoutParams(layoutParams);
    }
}
