/*
 * A CountDownTimer that keeps the checkmark on screen for its length, then fades it out over
 * animShortMs, with CheckFadeListener taking the next step.
 */
package com.ixravel.batterysaver.ui.widget;

import android.os.CountDownTimer;

class RewardHoldTimer extends CountDownTimer {

    final RewardHoldListener owner;

    RewardHoldTimer(RewardHoldListener owner, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.owner = owner;
    }

    /**
     * No work per tick; the caller passes the same value for the timer's length and its interval.
     */
    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onFinish() {
        // Fade out the checkmark
        owner.owner.owner.owner.owner.home.mRewardCheck.animate()
                .setListener(new CheckFadeListener(this))
                .setDuration(owner.owner.owner.owner.owner.home.animShortMs)
                .alpha(0f);
    }
}
