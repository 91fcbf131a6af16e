/*
 * When the gain container's fade-out ends, hides it, asks the main service to hide an item, then
 * pops the reward container in, going from transparent at scale 0.7 minus insideScale to opaque at
 * 1 minus insideScale with a slight overshoot. RewardHoldListener runs after that.
 */
package com.ixravel.batterysaver.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.animation.OvershootInterpolator;

class RewardScaleListener extends AnimatorListenerAdapter {

    final GainFadeListener owner;

    RewardScaleListener(GainFadeListener owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        owner.owner.owner.home.mCircleGainContainer.setVisibility(View.GONE);
        // Alpha goes back to 1 while the view is GONE, so it is not left transparent the next time
        // it is shown.
        owner.owner.owner.home.mCircleGainContainer.setAlpha(1f);
        owner.owner.owner.home.mainService.hideItem();
        // Scale reward container
        owner.owner.owner.home.mRewardContainer.setAlpha(0f);
        // Both ends subtract insideScale, so the target is always 0.3 above the start: an
        // insideScale of 0.1 scales from 0.6 to 0.9.
        owner.owner.owner.home.mRewardContainer.setScaleX(0.7f - owner.owner.owner.home.insideScale);
        owner.owner.owner.home.mRewardContainer.setScaleY(0.7f - owner.owner.owner.home.insideScale);
        owner.owner.owner.home.mRewardContainer.setVisibility(View.VISIBLE);
        owner.owner.owner.home.mRewardContainer.animate()
                .setInterpolator(new OvershootInterpolator(1f))
                .setListener(new RewardHoldListener(this))
                .setDuration(owner.owner.owner.home.animShortMs)
                .scaleX(1f - owner.owner.owner.home.insideScale)
                .scaleY(1f - owner.owner.owner.home.insideScale)
                .alpha(1f);
    }
}
