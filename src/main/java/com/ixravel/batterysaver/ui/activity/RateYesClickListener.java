/*
 * Sends the user to the app's store listing, first through a market URI built from the package
 * name and, if no activity handles that, through a web address. It then marks rate-us as asked in
 * the main presenter and closes the dialog.
 */
package com.ixravel.batterysaver.ui.activity;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

class RateYesClickListener implements View.OnClickListener {
    final Dialog dialog;
    final RatePromptClickListener parent;

    RateYesClickListener(
            RatePromptClickListener ratePromptClickListener,
            Dialog d) {
        parent = ratePromptClickListener;
        dialog = d;
    }

    @Override
    public void onClick(View view) {
        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + parent.activity.getPackageName()));
        try {
            parent.activity.startActivity(market);
        } catch (ActivityNotFoundException e) {
            // no market app installed, open the app's listing in a browser
            parent.activity.startActivity(new Intent(
                    Intent.ACTION_VIEW, Uri
                    .parse("http://play.google.com/store/apps/details?id=" + parent.activity.getPackageName())));
        }

        // This runs whichever of the two launches succeeded; if the fallback launch also throws,
        // this step and the dismissal are skipped.
        parent.activity.mainPresenter.markRateUsAsked();
        dialog.dismiss();
    }
}
