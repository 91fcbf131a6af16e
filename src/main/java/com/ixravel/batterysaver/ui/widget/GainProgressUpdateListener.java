/*
 * Passes each frame's animated fraction during the level sweep, from 0 to 1 rather than the angle
 * in degrees, to home.remainingService.setPercent.
 */
package com.ixravel.batterysaver.ui.widget;

import android.animation.ValueAnimator;

class GainProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final GainAnimEndListener parent;

    GainProgressUpdateListener(GainAnimEndListener parent) {
      this.parent = parent;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
      parent.home.remainingService.setPercent(animation.getAnimatedFraction());
    }
  }
