/*
 * When the panel's close animation ends, removes the close button and the toggle container from
 * layout.
 */
package com.ixravel.batterysaver.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class ClosePanelHideListener extends AnimatorListenerAdapter {

    final ControlsView view;

    ClosePanelHideListener(ControlsView view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Hide the expanded container & close button after animation
        view.mCloseButton.setVisibility(View.GONE);
        // GONE frees the space these views take in layout, where INVISIBLE would keep it.
        view.mToggleContainer.setVisibility(View.GONE);
    }
}
