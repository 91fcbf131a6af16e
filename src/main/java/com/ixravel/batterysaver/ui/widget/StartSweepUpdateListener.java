/*
 * Drives the start arc of a BaseCircleView, setting startSweep to the animated fraction of the
 * target sweep on each tick and redrawing.
 */
package com.ixravel.batterysaver.ui.widget;

import android.animation.ValueAnimator;

class StartSweepUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final BaseCircleView circleView;
    final int sweep;

    StartSweepUpdateListener(BaseCircleView baseCircleView, int sweep) {
        this.circleView = baseCircleView;
        this.sweep = sweep;
    }

    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // Always measured from 0: with sweep 200 and fraction 0.1 this gives 20.
        this.circleView.startSweep = valueAnimator.getAnimatedFraction() * ((float) this.sweep);
        this.circleView.invalidate();
    }
}
