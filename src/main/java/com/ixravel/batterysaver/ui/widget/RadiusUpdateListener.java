/*
 * Update listener for animateRadiusSweep: radiusSweep becomes start plus the fraction of sweep, so
 * the radius arc extends from its length when the animation began.
 */
package com.ixravel.batterysaver.ui.widget;

import android.animation.ValueAnimator;

class RadiusUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final BaseCircleView circleView;
    final int start;
    final int sweep;

    RadiusUpdateListener(BaseCircleView baseCircleView, int start, int sweep) {
        this.circleView = baseCircleView;
        this.start = start;
        this.sweep = sweep;
    }

    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // start 20, sweep 60 and fraction 0.25 give 35.
        this.circleView.radiusSweep = ((float) this.start) + (valueAnimator.getAnimatedFraction() * ((float) this.sweep));
        this.circleView.invalidate();
    }
}
