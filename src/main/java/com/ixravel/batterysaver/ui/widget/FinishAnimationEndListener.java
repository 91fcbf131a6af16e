package com.ixravel.batterysaver.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class FinishAnimationEndListener extends AnimatorListenerAdapter {
    final CircleViewBoost boostView;

    FinishAnimationEndListener(CircleViewBoost circleViewBoost) {
        this.boostView = circleViewBoost;
    }

    /**
     * Shows the rate dialog before reporting to the boost service that the boost has finished.
     */
    public void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        this.boostView.mainService.showRateDialogForced();
        this.boostView.boostService.startBoost();
    }
}
