/*
 * A CountDownTimer that keeps the reward on screen for its length. When it finishes, it fades the
 * reward container out with a decelerating curve, and ResetViewsListener takes over once that fade
 * ends.
 */
package com.ixravel.batterysaver.ui.widget;

import android.os.CountDownTimer;
import android.view.animation.DecelerateInterpolator;

class RewardHideTimer extends CountDownTimer {

    final GainFadeInListener owner;

    RewardHideTimer(GainFadeInListener owner, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.owner = owner;
    }

    /**
     * Ticks need no work, since the interval passed in equals the timer's length; only onFinish
     * acts.
     */
    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onFinish() {
        owner.owner.owner.owner.owner.owner.owner.owner.home.mRewardContainer.animate()
                .setInterpolator(new DecelerateInterpolator())
                .setListener(new ResetViewsListener(this))
                .setDuration(owner.owner.owner.owner.owner.owner.owner.owner.home.animShortMs)
                .alpha(0f);
    }
}
