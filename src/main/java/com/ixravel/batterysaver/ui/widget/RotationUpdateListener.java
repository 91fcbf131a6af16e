/*
 * Spins the offset arc once around the circle while shrinking it to nothing, for animateRotation.
 */
package com.ixravel.batterysaver.ui.widget;

import android.animation.ValueAnimator;

class RotationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final BaseCircleView circleView;
    final float initialSweep;

    RotationUpdateListener(BaseCircleView baseCircleView, float initialSweep) {
        this.circleView = baseCircleView;
        this.initialSweep = initialSweep;
    }

    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        float animatedFraction = valueAnimator.getAnimatedFraction();
        // With initialSweep 120 at fraction 0.5 the arc starts at 180 and spans 60; at fraction 1
        // it spans 0.
        this.circleView.offsetAngle = 360.0f * animatedFraction;
        this.circleView.offsetSweep = (1.0f - animatedFraction) * this.initialSweep;
        this.circleView.invalidate();
    }
}
