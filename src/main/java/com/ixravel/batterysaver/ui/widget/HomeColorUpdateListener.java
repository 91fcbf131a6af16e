package com.ixravel.batterysaver.ui.widget;

import android.animation.ValueAnimator;

/**
 * Forwards the animator's current interpolated fraction to the remaining presenter's
 * subtractMinutes, with index as the delta.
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
      home.remainingService.subtractMinutes(animation.getAnimatedFraction(), index);
    }
  }
