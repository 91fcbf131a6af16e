/*
 * When a reveal animation ends, hides the reward container, restores the checkmark, hides the gain
 * text and fades the home circle in, with CircleHomeFadeListener making it clickable again. Unlike
 * ResetViewsListener, it leaves the gain container as it is.
 */
package com.ixravel.batterysaver.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class RewardRevealListener extends AnimatorListenerAdapter {

    final RewardCountdownTimer owner;

    RewardRevealListener(RewardCountdownTimer owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        owner.parent.home.mRewardContainer.setVisibility(View.GONE);

        owner.parent.home.mRewardCheck.setVisibility(View.VISIBLE);
        owner.parent.home.mRewardCheck.setAlpha(1f);
        owner.parent.home.mRewardGain.setVisibility(View.GONE);

        // Alpha is set to 0 first, so switching to VISIBLE does not show the circle at full
        // opacity.
        owner.parent.home.mCircleHomeContainer.setAlpha(0f);
        owner.parent.home.mCircleHomeContainer.setVisibility(View.VISIBLE);
        owner.parent.home.mCircleHomeContainer.animate()
                .setListener(new CircleHomeFadeListener(this))
                .setDuration(owner.parent.home.animShortMs)
                .alpha(1f);
    }
}
