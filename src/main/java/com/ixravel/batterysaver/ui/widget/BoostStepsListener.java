/*
 * When the step icon animation ends, hides the steps container and restores its resting transform,
 * then pops the gain container in from below with an overshoot; that animation's end hands over to
 * BoostGainEndListener.
 */
package com.ixravel.batterysaver.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.animation.OvershootInterpolator;

class BoostStepsListener extends AnimatorListenerAdapter {

    final CircleViewBoost boostView;


    BoostStepsListener(CircleViewBoost boostView) {
        this.boostView = boostView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        //put the regular back
        boostView.mCircleStepsContainer.setVisibility(View.GONE);

        // The resting scale is 1 - insideScale, the same value the gain pop-in animates to.
        boostView.mCircleStepsContainer.setScaleX(1 - boostView.insideScale);
        boostView.mCircleStepsContainer.setScaleY(1 - boostView.insideScale);
        boostView.mCircleStepsContainer.setTranslationY(0);
        boostView.mCircleStepsContainer.setAlpha(1);

        //get ready the gain animation
        boostView.mCircleGainContainer.setAlpha(0);
        // Alpha goes to 0 before the container turns visible, so it never shows at full opacity
        // before the pop-in starts.
        boostView.mCircleGainContainer.setVisibility(View.VISIBLE);

        // It starts half its height lower and at .5f - insideScale scale, so it rises and grows
        // into place.
        boostView.mCircleGainContainer.setTranslationY(boostView.mCircleGainContainer.getHeight() / 2);
        boostView.mCircleGainContainer.setScaleX(.5f - boostView.insideScale);
        boostView.mCircleGainContainer.setScaleY(.5f - boostView.insideScale);
        boostView.mCircleGainContainer.animate().setInterpolator(new OvershootInterpolator(1))
                .setListener(new BoostGainEndListener(this))
                .setDuration(boostView.animShortMs)
                .translationY(0)
                .scaleX(1 - boostView.insideScale)
                .scaleY(1 - boostView.insideScale)
                .alpha(1);
    }
}
