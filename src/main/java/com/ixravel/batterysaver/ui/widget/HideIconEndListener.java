package com.ixravel.batterysaver.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class HideIconEndListener extends AnimatorListenerAdapter {
    final CircleViewBoost boostView;

    HideIconEndListener(CircleViewBoost circleViewBoost) {
        this.boostView = circleViewBoost;
    }

    /**
     * Hides the boost with false, unlike the reset path, which passes true.
     */
    public void onAnimationEnd(Animator animator) {
        this.boostView.mainService.hideBoost(false);
    }
}
