/*
 * Same formula as OffsetUpdateListener, but reverseOffset plays its animator backwards, so
 * offsetSweep shrinks from start + sweep down to start.
 */
package com.ixravel.batterysaver.ui.widget;

import android.animation.ValueAnimator;

class ReverseOffsetUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final BaseCircleView circleView;
    final int start;
    final int sweep;

    ReverseOffsetUpdateListener(BaseCircleView baseCircleView, int start, int sweep) {
        this.circleView = baseCircleView;
        this.start = start;
        this.sweep = sweep;
    }

    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // With start 40 and sweep 30, fraction 1 gives 70 and the final fraction 0 gives 40.
        this.circleView.offsetSweep = ((float) this.start) + (valueAnimator.getAnimatedFraction() * ((float) this.sweep));
        this.circleView.invalidate();
    }
}
