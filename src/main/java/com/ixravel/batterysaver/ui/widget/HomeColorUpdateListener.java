package com.ixravel.batterysaver.ui.widget;

import android.animation.ValueAnimator;

/**
 * Forwards the animator's current interpolated fraction to setColorAt for the segment at this
 * index.
 */
class HomeColorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final CircleViewHome home;
    final int index;

    HomeColorUpdateListener(CircleViewHome homeView, int index) {
      this.home = homeView;
      this.index = index;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
      float fraction = animation.getAnimatedFraction();
      home.remainingService.subtractMinutes(fraction, index);
    }
  }
