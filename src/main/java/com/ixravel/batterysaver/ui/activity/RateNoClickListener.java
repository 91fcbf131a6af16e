/*
 * Closes the rate dialog when its no button is tapped. Unlike the feedback decline it logs
 * nothing, and unlike the yes path it does not mark rate-us as asked.
 */
package com.ixravel.batterysaver.ui.activity;

import android.app.Dialog;
import android.view.View;

class RateNoClickListener implements View.OnClickListener {
    final RatePromptClickListener parent;
    final Dialog dialog;

    RateNoClickListener(
            RatePromptClickListener ratePromptClickListener,
            Dialog d) {
        parent = ratePromptClickListener;
        dialog = d;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
