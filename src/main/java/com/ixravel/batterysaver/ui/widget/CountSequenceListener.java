/*
 * When the align sweep ends, plays the sequence sound for counts of 10 or more, then runs an
 * offset animation from 0 to alignSweep. CountUpdateListener handles its frames and
 * GainFadeListener runs when it ends.
 */
package com.ixravel.batterysaver.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.ixravel.batterysaver.R;

class CountSequenceListener extends AnimatorListenerAdapter {
    final CircleCountListener owner;

    CountSequenceListener(CircleCountListener owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Play count sequence animation
        if (BaseCircleView.count >= 10)
            owner.home.mainService.playSound(R.raw.sfx_count_sequence);
        // Reset before the count starts, because CountUpdateListener compares each frame's number
        // against this value to decide when a single tick sounds.
        owner.home.lastShownCount = 0;
        // The alignSweep cast to int truncates any fraction.
        owner.home.animateOffset(0, (int)owner.home.alignSweep,
                owner.home.animOneSecMs, new CountUpdateListener(this), new GainFadeListener(this));
    }
}
