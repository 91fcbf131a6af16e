package com.ixravel.batterysaver.ui.activity;

import android.app.AlertDialog;
import android.view.View;

/**
 * The confirm button starts the Google invite before dismissing the dialog.
 */
class DialogConfirmListener implements View.OnClickListener {
    final MainActivity activity;
    final AlertDialog dialog;

    DialogConfirmListener(MainActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        activity.inviteViaGoogle();
        dialog.dismiss();
    }
}
