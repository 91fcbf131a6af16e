package com.ixravel.batterysaver.ui.widget;

import android.animation.ValueAnimator;

/**
 * Forwards the animator's current interpolated fraction to the remaining presenter's
 * addMinutes, with index as the delta.
 */
class HomeProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final CircleViewHome home;
    final int index;

    HomeProgressUpdateListener(CircleViewHome home, int index) {
      this.home = home;
      this.index = index;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
      home.remainingService.addMinutes(animation.getAnimatedFraction(), index);
    }
  }
