/*
 * Posted by BoostCountListener after animShortMs, it fades the gain readout out while shrinking it
 * and lifting it by a quarter of its height; BoostHideListener then resets it.
 */
package com.ixravel.batterysaver.ui.widget;

import android.view.animation.AccelerateInterpolator;

class BoostGainFadeRunnable implements Runnable {

    final BoostCountListener parent;


    BoostGainFadeRunnable(BoostCountListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        // The target scale of .5f - insideScale matches the start size BoostStepsListener uses for
        // the pop-in.
        parent.parent.parent.boostView.mCircleGainContainer.animate()
                .setInterpolator(new AccelerateInterpolator())
                .setListener(new BoostHideListener(this))
                .setDuration(parent.parent.parent.boostView.animShortMs)
                .alpha(0)
                .scaleX(.5f - parent.parent.parent.boostView.insideScale)
                .scaleY(.5f - parent.parent.parent.boostView.insideScale)
                .translationY(-(parent.parent.parent.boostView.mCircleGainContainer.getHeight() / 4));
    }
}
