/*
 * Ends the gain pop-in: for the apps step it loads stepCount from that step's estimated gain, then
 * starts the count-up, whose frames go to BoostGainUpdateListener and whose end goes to
 * BoostCountListener.
 */
package com.ixravel.batterysaver.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.ixravel.batterysaver.ui.widget.util.BoostItem;
import com.ixravel.batterysaver.ui.widget.util.BoostType;

class BoostGainEndListener extends AnimatorListenerAdapter {

    final BoostStepsListener parent;


    BoostGainEndListener(BoostStepsListener parent) {
        this.parent = parent;
    }

    @Override
    public void onAnimationEnd(Animator animation) {

        if (BoostType.APPS.equals(parent.boostView.currentStep)) {

            BoostItem boostItem = BoostItem.forType(parent.boostView.currentStep);

            // forType returns null for types it does not map, hence the check; for every other
            // step stepCount keeps the value it already holds.
            if (boostItem != null) {
                parent.boostView.stepCount = boostItem.getAction().getEstimatedGain();
            }
        }

        parent.boostView.animateOffset(0, (int) parent.boostView.alignSweep,
                                       parent.boostView.animHalfSecMs,
                                       new BoostGainUpdateListener(this), new BoostCountListener(this));
    }
}
