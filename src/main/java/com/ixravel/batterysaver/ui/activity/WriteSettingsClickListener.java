/*
 * Click handler for the write-settings permission dialog: it can store a never-ask choice, opens
 * the system screen for this app, and closes the dialog.
 */
package com.ixravel.batterysaver.ui.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.CheckBox;

class WriteSettingsClickListener implements View.OnClickListener {

    final MainActivity activity;
    final CheckBox checkBox;
    final boolean startForResult;
    final AlertDialog dialog;

    /**
     * Initialize with activity, check box, whether to start for result and dialog.
     */
    WriteSettingsClickListener(MainActivity activity, CheckBox checkBox,
                               boolean startForResult, AlertDialog dialog) {
        this.activity = activity;
        this.checkBox = checkBox;
        this.startForResult = startForResult;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The never-ask flag is only ever set here, never cleared.
        if (checkBox.isChecked()) {
            activity.setPermissionNeverAsk(true);
        }
        // The package URI makes the system open the write-settings page for this app itself.
        Intent settingsIntent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS,
                Uri.parse("package:" + activity.getPackageName()));
        if (startForResult) {
            // Request code 100 is what the activity's result handler will receive for this screen.
            activity.startActivityForResult(settingsIntent, 100);
        } else {
            activity.startActivity(settingsIntent);
        }
        // The dialog is dismissed whichever way the settings screen was started.
        dialog.dismiss();
    }
}
