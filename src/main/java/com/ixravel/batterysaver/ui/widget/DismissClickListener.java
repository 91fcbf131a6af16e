/*
 * Dialog button handler that dismisses the dialog and calls skipItem on the ExtendView's
 * circleBoostManager; unlike IgnoreAppClickListener it saves nothing.
 */
package com.ixravel.batterysaver.ui.widget;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
    final ExtendView extendView;

    DismissClickListener(ExtendView extendView) {
        this.extendView = extendView;
    }

    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
        this.extendView.circleBoostManager.skipItem();
    }
}
