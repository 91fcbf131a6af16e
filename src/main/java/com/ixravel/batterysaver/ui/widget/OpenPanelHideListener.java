/*
 * When the panel's open animation ends, removes the open button and the status container from
 * layout.
 */
package com.ixravel.batterysaver.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class OpenPanelHideListener extends AnimatorListenerAdapter {

    final ControlsView view;

    OpenPanelHideListener(ControlsView view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Hide the open button & status container after animation
        view.mOpenButton.setVisibility(View.GONE);
        // GONE frees the space these views take in layout, where INVISIBLE would keep it.
        view.mStatusContainer.setVisibility(View.GONE);
    }
}
