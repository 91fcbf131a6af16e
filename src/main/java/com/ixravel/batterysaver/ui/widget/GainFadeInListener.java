/*
 * When the gain text's fade-in ends, starts a RewardHideTimer that runs for animOneSecMs and whose
 * finish fades the reward container out.
 */
package com.ixravel.batterysaver.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class GainFadeInListener extends AnimatorListenerAdapter {

    final CheckFadeListener owner;

    GainFadeInListener(CheckFadeListener owner) {
        this.owner = owner;
    }

    /**
     * The timer's interval equals its length, and its onTick does nothing, so only onFinish has
     * any effect.
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        // Hold reward state for a moment
        new RewardHideTimer(this, owner.owner.owner.owner.owner.owner.owner.home.animOneSecMs,
                owner.owner.owner.owner.owner.owner.owner.home.animOneSecMs).start();
    }
}
