/*
 * Moves the boost on to its next step by calling boostService.boostNext() when the animation it is
 * attached to ends.
 */
package com.ixravel.batterysaver.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class BoostRippleStopListener extends AnimatorListenerAdapter {

    final CircleViewBoost boostView;


    BoostRippleStopListener(CircleViewBoost boostView) {
        this.boostView = boostView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        boostView.boostService.boostNext();
    }
}
