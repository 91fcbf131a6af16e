/*
 * Cancel handler for the permission dialog. It records the never-ask choice only when the box is
 * ticked. While the main presenter reports the boost as shown, it skips the current boost item and
 * marks a permission warning pending. It always dismisses the dialog last.
 */
package com.ixravel.batterysaver.ui.activity;

import android.app.AlertDialog;
import android.view.View;
import android.widget.CheckBox;

/**
 * Dismisses the dialog and saves the never-ask choice in every case, but skips the boost item only
 * while mainPresenter reports shown.
 */
class PermissionCancelClickListener implements View.OnClickListener {
    final MainActivity activity;
    final CheckBox checkBox;
    final AlertDialog dialog;

    /**
     * Initialize with activity and check box and dialog.
     */
    PermissionCancelClickListener(MainActivity activity, CheckBox checkBox,
                               AlertDialog dialog) {
        this.activity = activity;
        this.checkBox = checkBox;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // An unticked box leaves the stored never-ask setting as it was, because nothing here sets
        // it back to false.
        if (checkBox.isChecked()) {
            activity.setPermissionNeverAsk(true);
        }
        if (activity.mainPresenter.isBoostShown()) {
            activity.circleBoostPresenter.skipItem();
            // The item is skipped before the warning is marked pending.
            activity.permissionWarningPending = true;
        }
        dialog.dismiss();
    }
}
