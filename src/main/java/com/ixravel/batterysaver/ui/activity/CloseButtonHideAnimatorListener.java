/*
 * Removes the close button from layout once its fade-out ends; ControlsRevealAnimatorListener
 * starts that fade, and this listener reaches the activity through that parent.
 */
package com.ixravel.batterysaver.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class CloseButtonHideAnimatorListener extends AnimatorListenerAdapter {
    final ControlsRevealAnimatorListener parent;

    CloseButtonHideAnimatorListener(ControlsRevealAnimatorListener controlsRevealAnimatorListener) {
        parent = controlsRevealAnimatorListener;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        parent.activity.mCloseBtn.setVisibility(View.GONE);
    }
}
