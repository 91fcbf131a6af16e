/*
 * On each frame of the charge sweep, passes the animator's fraction, from 0 to 1, to
 * remainingService.setPercent.
 */
package com.ixravel.batterysaver.ui.widget;

import android.animation.ValueAnimator;

class ChargeFractionListener implements ValueAnimator.AnimatorUpdateListener {

    final ChargeLevelListener owner;

    ChargeFractionListener(ChargeLevelListener owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator va) {
        owner.home.remainingService.setPercent(va.getAnimatedFraction());
    }
}
