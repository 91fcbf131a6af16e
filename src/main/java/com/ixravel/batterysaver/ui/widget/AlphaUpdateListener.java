/*
 * Fades all arcs of a BaseCircleView together by turning the animator's fraction into arcAlpha,
 * which onDraw applies to every paint.
 */
package com.ixravel.batterysaver.ui.widget;

import android.animation.ValueAnimator;

class AlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final BaseCircleView circleView;

    AlphaUpdateListener(BaseCircleView baseCircleView) {
        this.circleView = baseCircleView;
    }

    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // Range 0 to 255; a fraction of 0.5 gives round(127.5) = 128.
        this.circleView.arcAlpha = Math.round(255.0f * valueAnimator.getAnimatedFraction());
        this.circleView.invalidate();
    }
}
