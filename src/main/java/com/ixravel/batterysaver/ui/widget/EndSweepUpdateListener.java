/*
 * Drives the end arc of a BaseCircleView, setting endSweep to the animated fraction of the target
 * sweep on each tick and redrawing.
 */
package com.ixravel.batterysaver.ui.widget;

import android.animation.ValueAnimator;

class EndSweepUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final BaseCircleView circleView;
    final int sweep;

    EndSweepUpdateListener(BaseCircleView baseCircleView, int sweep) {
        this.circleView = baseCircleView;
        this.sweep = sweep;
    }

    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // Always measured from 0: with sweep 90 and fraction 0.5 this gives 45.
        this.circleView.endSweep = valueAnimator.getAnimatedFraction() * ((float) this.sweep);
        this.circleView.invalidate();
    }
}
