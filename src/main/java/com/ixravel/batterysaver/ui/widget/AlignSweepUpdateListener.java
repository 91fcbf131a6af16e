/*
 * Drives the align arc of a BaseCircleView: on each animator tick it sets alignSweep to the
 * animated fraction of the target sweep and redraws.
 */
package com.ixravel.batterysaver.ui.widget;

import android.animation.ValueAnimator;

class AlignSweepUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final BaseCircleView circleView;
    final int sweep;

    AlignSweepUpdateListener(BaseCircleView baseCircleView, int sweep) {
        this.circleView = baseCircleView;
        this.sweep = sweep;
    }

    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // With reverse playback the fraction falls, so the arc shrinks toward 0.
        this.circleView.alignSweep = valueAnimator.getAnimatedFraction() * ((float) this.sweep);
        this.circleView.invalidate();
    }
}
