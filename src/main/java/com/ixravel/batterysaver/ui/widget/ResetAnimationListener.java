/*
 * When the animation it listens to ends, zeroes the circle's start angle and sweep, then runs a
 * rotation of animMediumMs whose end ResetEndListener handles.
 */
package com.ixravel.batterysaver.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class ResetAnimationListener extends AnimatorListenerAdapter {
    final CircleViewHome home;

    ResetAnimationListener(CircleViewHome circleViewHome) {
      home = circleViewHome;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
      super.onAnimationEnd(animation);

      home.startAngle = 0;
      home.startSweep = 0;

      home.animateRotation(home.animMediumMs, null,
              new ResetEndListener(this));
    }
  }
