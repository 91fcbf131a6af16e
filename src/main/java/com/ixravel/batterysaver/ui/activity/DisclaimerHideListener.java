/*
 * Animator callback that sets MainActivity's disclaimer container to GONE once the animation ends,
 * so the view stops taking layout space only after it has finished animating.
 */
package com.ixravel.batterysaver.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class DisclaimerHideListener extends AnimatorListenerAdapter {
    final MainActivity activity;

    DisclaimerHideListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(final Animator animation) {
        // Hide container
        activity.mDisclaimerContainer.setVisibility(View.GONE);
    }
}
