/*
 * Mirror of the add listener. On every animation frame it passes the animator's current fraction
 * and a minute count fixed at construction to the home view's remainingService.subtractMinutes.
 */
package com.ixravel.batterysaver.ui.widget;

import android.animation.ValueAnimator;

/**
 * Forwards the animator's current interpolated fraction to the remaining presenter's
 * subtractMinutes, with minutes as the delta.
 */
class SubtractMinutesUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final CircleViewHome home;
    final int minutes;

    SubtractMinutesUpdateListener(CircleViewHome homeView, int minutes) {
      this.home = homeView;
      this.minutes = minutes;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
      home.remainingService.subtractMinutes(animation.getAnimatedFraction(), minutes);
    }
  }
