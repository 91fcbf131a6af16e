/*
 * When the reward container's fade-out ends, puts the reward views back in their starting state:
 * the gain and reward containers are gone, the checkmark is visible and opaque, and the gain text
 * is gone. It then fades the home circle in from transparent, and HomeClickableListener finishes
 * the chain.
 */
package com.ixravel.batterysaver.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class ResetViewsListener extends AnimatorListenerAdapter {

    final RewardHideTimer owner;

    ResetViewsListener(RewardHideTimer owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Animate everything back to default state
        owner.owner.owner.owner.owner.owner.owner.owner.owner.home.mCircleGainContainer.setVisibility(View.GONE);
        owner.owner.owner.owner.owner.owner.owner.owner.owner.home.mRewardContainer.setVisibility(View.GONE);

        // Restores the check and gain views so that a later reward run starts with the checkmark
        // showing and the gain text hidden, which is the state RewardHoldTimer and
        // CheckFadeListener expect.
        owner.owner.owner.owner.owner.owner.owner.owner.owner.home.mRewardCheck.setVisibility(View.VISIBLE);
        owner.owner.owner.owner.owner.owner.owner.owner.owner.home.mRewardCheck.setAlpha(1f);
        owner.owner.owner.owner.owner.owner.owner.owner.owner.home.mRewardGain.setVisibility(View.GONE);

        // Alpha is set to 0 before the view becomes VISIBLE, so the home circle fades in instead
        // of appearing at once.
        owner.owner.owner.owner.owner.owner.owner.owner.owner.home.mCircleHomeContainer.setAlpha(0f);
        owner.owner.owner.owner.owner.owner.owner.owner.owner.home.mCircleHomeContainer.setVisibility(View.VISIBLE);
        owner.owner.owner.owner.owner.owner.owner.owner.owner.home.mCircleHomeContainer.animate()
                .setListener(new HomeClickableListener(this))
                .setDuration(owner.owner.owner.owner.owner.owner.owner.owner.owner.home.animShortMs)
                .alpha(1f);
    }
}
