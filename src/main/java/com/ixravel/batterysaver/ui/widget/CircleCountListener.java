package com.ixravel.batterysaver.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * When the first animation ends, this starts the sweep from startValue to endValue over
 * animHalfSecMs. CountSequenceListener then continues the sequence.
 */
class CircleCountListener extends AnimatorListenerAdapter {

    final CircleViewHome home;
    final int startValue;
    final int endValue;

    CircleCountListener(CircleViewHome home, int startValue, int endValue) {
        this.home = home;
        this.startValue = startValue;
        this.endValue = endValue;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        home.animateAlignSweep(startValue, endValue, home.animHalfSecMs, null, new CountSequenceListener(this), false);
    }
}
