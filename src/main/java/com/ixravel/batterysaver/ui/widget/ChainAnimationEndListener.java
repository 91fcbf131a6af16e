/*
 * Chains arc animations in a boost step: when the earlier animation ends, it sweeps the align arc
 * outward from where the offset arc now ends, over animLongMs. It then hands this step's BoostType
 * to PermissionCheckEndListener.
 */
package com.ixravel.batterysaver.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.ixravel.batterysaver.ui.widget.util.BoostType;

class ChainAnimationEndListener extends AnimatorListenerAdapter {
    final CircleViewBoost boostView;
    final int sweep;
    final BoostType item;

    ChainAnimationEndListener(CircleViewBoost circleViewBoost, int sweep, BoostType boostType) {
        this.boostView = circleViewBoost;
        this.sweep = sweep;
        this.item = boostType;
    }

    public void onAnimationEnd(Animator animator) {
        this.boostView.animateAlignSweep((int) (this.boostView.offsetAngle + this.boostView.offsetSweep), this.sweep, this.boostView.animLongMs, null, new PermissionCheckEndListener(this), false);
    }
}
