/*
 * When its countdown finishes, fades parent.view back to full opacity and fades the home status
 * container out, both over animMediumMs with deceleration.
 */
package com.ixravel.batterysaver.ui.widget;

import android.os.CountDownTimer;
import android.view.animation.DecelerateInterpolator;

class StatusFadeTimer extends CountDownTimer {
    final HomeStatusFadeListener parent;

    StatusFadeTimer(HomeStatusFadeListener listener, long millisInFuture, long countDownInterval) {
      super(millisInFuture, countDownInterval);
      this.parent = listener;
    }

    @Override public void onTick(long millisUntilFinished) {
    }

    @Override public void onFinish() {
      parent.view.animate()
        .setInterpolator(new DecelerateInterpolator())
        .setListener(null).alpha(1f)
        .setDuration(parent.home.animMediumMs);
      parent.home.mStatusContainer.animate()
        .setListener(null)
        .setInterpolator(new DecelerateInterpolator())
        .alpha(0f)
        .setDuration(parent.home.animMediumMs);
    }
  }
