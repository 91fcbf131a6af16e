package com.ixravel.batterysaver.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class FinishAnimationEndListener extends AnimatorListenerAdapter {
    final CircleViewBoost boostView;

    FinishAnimationEndListener(CircleViewBoost circleViewBoost) {
        this.boostView = circleViewBoost;
    }

    /**
     * Once the boost circle has swept in, the main view enters boost mode and the boost service
     * starts the first step.
     */
    public void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        this.boostView.mainService.showBoost();
        this.boostView.boostService.startBoost();
    }
}
