/*
 * Dialog button listener that starts MainActivity's Facebook invite flow and then dismisses the
 * dialog it was built with, after inviteViaFacebook returns.
 */
package com.ixravel.batterysaver.ui.activity;

import android.app.AlertDialog;
import android.view.View;

class InviteFacebookClickListener implements View.OnClickListener {
    final MainActivity activity;
    final AlertDialog dialog;

    InviteFacebookClickListener(MainActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        activity.inviteViaFacebook();
        dialog.dismiss();
    }
}
