package com.ixravel.batterysaver.ui.widget;

import android.animation.ValueAnimator;

/**
 * Forwards the animator's current interpolated fraction to setProgressAt for the segment at this
 * index.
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
      float fraction = animation.getAnimatedFraction();
      home.remainingService.addMinutes(fraction, index);
    }
  }
