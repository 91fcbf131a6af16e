/*
 * Ends the charge sweep: marks the status as shown, clears the exiting flag and fades the charging
 * container back to full opacity.
 */
package com.ixravel.batterysaver.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class ChargeEndListener extends AnimatorListenerAdapter {

    final ChargeLevelListener owner;

    ChargeEndListener(ChargeLevelListener owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        owner.home.statusShown = true;
        owner.home.exiting = false;

        // Clearing the listener stops an earlier one on this container's animator from running
        // again.
        owner.home.mChargingContainer.animate()
                .setListener(null)
                .setDuration(owner.home.animShortMs)
                .alpha(1f);
    }
}
