/*
 * Dialog button listener that starts MainActivity's Google invite flow and then dismisses the
 * dialog it was built with, after inviteViaGoogle returns.
 */
package com.ixravel.batterysaver.ui.activity;

import android.app.AlertDialog;
import android.view.View;

class InviteGoogleClickListener implements View.OnClickListener {
    final MainActivity activity;
    final AlertDialog dialog;

    InviteGoogleClickListener(MainActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        activity.inviteViaGoogle();
        dialog.dismiss();
    }
}
