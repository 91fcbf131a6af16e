/*
 * Finishes one boost step once the gain fade-out ends: hides the gain container, puts its scale,
 * offset and alpha back to rest, then asks boostService for the next step.
 */
package com.ixravel.batterysaver.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class BoostHideListener extends AnimatorListenerAdapter {

    final BoostGainFadeRunnable parent;


    BoostHideListener(BoostGainFadeRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        parent.parent.parent.parent.boostView.mCircleGainContainer.setVisibility(View.GONE);
        parent.parent.parent.parent.boostView.mCircleGainContainer.setScaleX(1 - parent.parent.parent.parent.boostView
                .insideScale);
        parent.parent.parent.parent.boostView.mCircleGainContainer.setScaleY(1 - parent.parent.parent.parent.boostView
                .insideScale);
        parent.parent.parent.parent.boostView.mCircleGainContainer.setTranslationY(0);
        parent.parent.parent.parent.boostView.mCircleGainContainer.setAlpha(1);

        // Called last, so the next step starts with the container already back in its resting
        // state.
        parent.parent.parent.parent.boostView.boostService.boostNext();
    }
}
