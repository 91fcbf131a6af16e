/*
 * When the animation it listens to ends, sweeps the home circle from 0 to the current battery
 * level. GainProgressUpdateListener reports progress and ContainerRevealListener handles the end.
 */
package com.ixravel.batterysaver.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.ixravel.batterysaver.controllers.BatteryTimeManager;

class GainAnimEndListener extends AnimatorListenerAdapter {
    final CircleViewHome home;

    GainAnimEndListener(CircleViewHome homeView) {
      this.home = homeView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
      super.onAnimationEnd(animation);

      // Percent becomes degrees with integer math, multiplying first: 75 gives 270 and 33 gives
      // 118.
      int levelSweep = BatteryTimeManager.getInstance().getCurrentService().percent * 360 / 100;
      home.animateOffset(0, levelSweep, home.animLongMs,
              new GainProgressUpdateListener(this), new ContainerRevealListener(this));
    }
  }
