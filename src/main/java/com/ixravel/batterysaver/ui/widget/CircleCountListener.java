package com.ixravel.batterysaver.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * When the first animation ends, this starts the sweep from angle to sweep over
 * animHalfSecMs. CountSequenceListener then continues the sequence.
 */
class CircleCountListener extends AnimatorListenerAdapter {

    final CircleViewHome home;
    final int angle;
    final int sweep;

    CircleCountListener(CircleViewHome home, int angle, int sweep) {
        this.home = home;
        this.angle = angle;
        this.sweep = sweep;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        home.animateAlignSweep(angle, sweep, home.animHalfSecMs, null, new CountSequenceListener(this), false);
    }
}
