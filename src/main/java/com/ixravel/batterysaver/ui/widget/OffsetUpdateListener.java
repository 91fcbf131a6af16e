/*
 * Update listener for animateOffset: offsetSweep becomes start plus the fraction of sweep, so the
 * offset arc grows from its length when the animation began.
 */
package com.ixravel.batterysaver.ui.widget;

import android.animation.ValueAnimator;

class OffsetUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final BaseCircleView circleView;
    final int start;
    final int sweep;

    OffsetUpdateListener(BaseCircleView baseCircleView, int start, int sweep) {
        this.circleView = baseCircleView;
        this.start = start;
        this.sweep = sweep;
    }

    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // start 40, sweep 30 and fraction 0.5 give 55.
        this.circleView.offsetSweep = ((float) this.start) + (valueAnimator.getAnimatedFraction() * ((float) this.sweep));
        this.circleView.invalidate();
    }
}
