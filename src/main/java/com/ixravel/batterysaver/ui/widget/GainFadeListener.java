/*
 * When the count animation ends, shows 0 in the circle, fills the reward text from the count and
 * fades the gain container out over animHalfSecMs. RewardScaleListener continues from there.
 */
package com.ixravel.batterysaver.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class GainFadeListener extends AnimatorListenerAdapter {

    final CountSequenceListener owner;

    GainFadeListener(CountSequenceListener owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Fade out gain
        owner.owner.home.mCircleGainNumber.setText("0");
        // The text is set here, before the fade starts; CheckFadeListener makes this view visible
        // later.
        owner.owner.home.mRewardGain.setText(owner.owner.home.formatTime(BaseCircleView.count));

        owner.owner.home.mCircleGainContainer.animate()
                .setListener(new RewardScaleListener(this))
                .setDuration(owner.owner.home.animHalfSecMs)
                .alpha(0f);
    }
}
