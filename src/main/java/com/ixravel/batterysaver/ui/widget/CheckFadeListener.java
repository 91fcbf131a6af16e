/*
 * After the checkmark fades out, hides it and fades the gain text in from transparent. When that
 * fade ends, GainFadeInListener starts the hide timer.
 */
package com.ixravel.batterysaver.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class CheckFadeListener extends AnimatorListenerAdapter {

    final RewardHoldTimer owner;

    CheckFadeListener(RewardHoldTimer owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Six owner hops lead back to the CircleCountListener that starts this chain, whose home
        // holds the reward views.
        owner.owner.owner.owner.owner.owner.home.mRewardCheck.setVisibility(View.GONE);
        // Alpha is set to 0 before the view becomes VISIBLE, so it does not show at full opacity
        // for a moment before the fade.
        owner.owner.owner.owner.owner.owner.home.mRewardGain.setAlpha(0f);
        owner.owner.owner.owner.owner.owner.home.mRewardGain.setVisibility(View.VISIBLE);
        owner.owner.owner.owner.owner.owner.home.mRewardGain.animate()
                .setListener(new GainFadeInListener(this))
                .setDuration(owner.owner.owner.owner.owner.owner.home.animShortMs)
                .alpha(1f);
    }
}
