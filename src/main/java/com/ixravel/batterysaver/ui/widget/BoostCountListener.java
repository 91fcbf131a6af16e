package com.ixravel.batterysaver.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * count only grows once the count-up has ended, so frames during it never count the gain twice.
 */
class BoostCountListener extends AnimatorListenerAdapter {

    final BoostGainEndListener parent;


    BoostCountListener(BoostGainEndListener parent) {
        this.parent = parent;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        //add this step's gain to the total count, then fade the gain out
        BaseCircleView.count += parent.parent.boostView.stepCount;
        // Holds the final number for animShortMs before fading.
        parent.parent.boostView.postDelayed(new BoostGainFadeRunnable(this),
                                            parent.parent.boostView.animShortMs);
    }
}
