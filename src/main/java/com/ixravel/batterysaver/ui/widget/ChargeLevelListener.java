/*
 * When an earlier animation ends, starts a radius sweep from 0 to the battery level's share of a
 * full circle, adding a per-frame listener and an end listener that both reach home through this
 * object.
 */
package com.ixravel.batterysaver.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.ixravel.batterysaver.service.BatteryStatus;

class ChargeLevelListener extends AnimatorListenerAdapter {

    final CircleViewHome home;
    final BatteryStatus status;

    ChargeLevelListener(CircleViewHome home, BatteryStatus status) {
        this.home = home;
        this.status = status;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // Integer division truncates: level 50 gives 180 degrees, and level 33 gives 11880/100 =
        // 118. A null status sweeps 0.
        int levelSweep = status != null ? (360 * status.level)/100 : 0;
        home.animateRadiusSweep(0, levelSweep, home.animLongMs,
                new ChargeFractionListener(this), new ChargeEndListener(this));
    }
}
