/*
 * Animator update listener that runs on every animation frame. It passes the animator's current
 * fraction and a minute count fixed at construction to the home view's
 * remainingService.addMinutes, and that service decides how the fraction scales the minutes.
 */
package com.ixravel.batterysaver.ui.widget;

import android.animation.ValueAnimator;

/**
 * Forwards the animator's current interpolated fraction to the remaining presenter's
 * addMinutes, with minutes as the delta.
 */
class AddMinutesUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final CircleViewHome home;
    final int minutes;

    AddMinutesUpdateListener(CircleViewHome home, int minutes) {
      this.home = home;
      this.minutes = minutes;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
      home.remainingService.addMinutes(animation.getAnimatedFraction(), minutes);
    }
  }
