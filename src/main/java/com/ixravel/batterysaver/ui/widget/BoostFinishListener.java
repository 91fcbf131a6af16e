/*
 * Animator listener that resets the boost view's animations when its animation ends. It then
 * reports the finished boost through the view's mainService.onBoostCompleted, in that order.
 */
package com.ixravel.batterysaver.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Runs once the boost circle has faded out after its last step: the boost is counted and the main
 * view shows its result.
 */
class BoostFinishListener extends AnimatorListenerAdapter {
    final CircleViewBoost boostView;

    BoostFinishListener(CircleViewBoost circleViewBoost) {
        this.boostView = circleViewBoost;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        this.boostView.resetAnimations();
        this.boostView.mainService.onBoostCompleted();
    }
}
