/*
 * Once the reward container has scaled in, starts a RewardHoldTimer of animOneSecMs before the
 * checkmark fades.
 */
package com.ixravel.batterysaver.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class RewardHoldListener extends AnimatorListenerAdapter {

    final RewardScaleListener owner;

    RewardHoldListener(RewardScaleListener owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        new RewardHoldTimer(this, owner.owner.owner.owner.home.animOneSecMs, owner.owner.owner.owner.home.animOneSecMs).start();
    }
}
