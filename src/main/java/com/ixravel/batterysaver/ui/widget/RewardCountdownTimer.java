/*
 * Waits out the reward display, then hides the gain container and fades the reward container to
 * transparent over animShortMs, with RewardRevealListener notified at the end.
 */
package com.ixravel.batterysaver.ui.widget;

import android.os.CountDownTimer;
import android.view.View;

class RewardCountdownTimer extends CountDownTimer {
    final GainEndListener parent;

    RewardCountdownTimer(GainEndListener parent, long millisInFuture, long countDownInterval) {
      super(millisInFuture, countDownInterval);
      this.parent = parent;
    }

    /**
     * Ticks are ignored; only onFinish acts.
     */
    @Override public void onTick(long millisUntilFinished) {
    }

    @Override public void onFinish() {
      parent.home.mCircleGainContainer.setVisibility(View.GONE);
      parent.home.mRewardContainer
              .animate()
              .setListener(new RewardRevealListener(this))
              .setDuration(parent.home.animShortMs)
              .alpha(0f);
    }
  }
