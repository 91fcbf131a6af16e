/*
 * Click listener holding its MainActivity that dismisses the disclaimer through
 * activity.hideDisclaimer() on any click, whatever view was tapped.
 */
package com.ixravel.batterysaver.ui.activity;

import android.view.View;

class ActionClickListener implements View.OnClickListener {
    final MainActivity activity;

    ActionClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        // Hide disclaimer container
        activity.hideDisclaimer();
    }
}
