package com.ixravel.batterysaver.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class ResetAnimationEndListener extends AnimatorListenerAdapter {
    final CircleViewBoost boostView;

    ResetAnimationEndListener(CircleViewBoost circleViewBoost) {
        this.boostView = circleViewBoost;
    }

    /**
     * Clears every arc first, then hides the item and the boost, passing true.
     */
    public void onAnimationEnd(Animator animator) {
        this.boostView.resetAnimations();
        this.boostView.mainService.hideItem();
        this.boostView.mainService.hideBoost(true);
    }
}
