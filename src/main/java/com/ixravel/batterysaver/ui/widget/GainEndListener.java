/*
 * After the gain animation ends, starts a RewardCountdownTimer whose single interval equals its
 * whole length of animOneSecMs, so only its finish acts.
 */
package com.ixravel.batterysaver.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class GainEndListener extends AnimatorListenerAdapter {
    final CircleViewHome home;

    GainEndListener(CircleViewHome homeView) {
      this.home = homeView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
      new RewardCountdownTimer(this, home.animOneSecMs, home.animOneSecMs).start();
    }
  }
