/*
 * Click handler that calls MainActivity's showPermissionDialog with false and keeps no state other
 * than the activity it was built with.
 */
package com.ixravel.batterysaver.ui.activity;

import android.view.View;

/**
 * A click here always opens the permission dialog with false as its argument.
 */
class PermissionAllowClickListener implements View.OnClickListener {
    final MainActivity activity;

    PermissionAllowClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        activity.showPermissionDialog(false);
    }
}
