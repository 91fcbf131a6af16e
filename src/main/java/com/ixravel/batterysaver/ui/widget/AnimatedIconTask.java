/*
 * When an action completes, swaps the step icon of a CircleViewBoost for the item's frame
 * animation and starts it. It then posts FrameDelayRunnable to call hideStep once the frames have
 * played. For the APPS step it also has the boost service save the apps boost time.
 */
package com.ixravel.batterysaver.ui.widget;

import android.graphics.drawable.AnimationDrawable;
import android.support.v4.content.ContextCompat;

import com.ixravel.batterysaver.R;
import com.ixravel.batterysaver.controllers.ActionCallback;
import com.ixravel.batterysaver.ui.widget.util.BoostItem;
import com.ixravel.batterysaver.ui.widget.util.BoostType;

class AnimatedIconTask extends ActionCallback {
    final CircleViewBoost boostView;
    final BoostItem item;

    AnimatedIconTask(CircleViewBoost circleViewBoost, BoostItem boostItem) {
        this.boostView = circleViewBoost;
        this.item = boostItem;
    }

    @Override
    public void onComplete() {
        // The cast requires getAnimRes to name an animation-list drawable; any other drawable type
        // throws ClassCastException.
        AnimationDrawable animationDrawable = (AnimationDrawable) ContextCompat.getDrawable(this.boostView.getContext(), this.item.getAnimRes());
        this.boostView.icon.setImageDrawable(animationDrawable);
        // Started before the delay is posted; with a frame_period of 50 and 10 frames, hideStep
        // runs 50 * 10 + 100 = 600 ms later.
        animationDrawable.start();
        // Hide the step once every frame of the icon animation has played
        this.boostView.icon.postDelayed(new FrameDelayRunnable(this), ((long) (this.boostView.getResources().getInteger(R.integer.frame_period) * animationDrawable.getNumberOfFrames())) + 100);
        // Tests the view's currentStep, not this task's item.
        if (BoostType.APPS.equals(this.boostView.currentStep)) {
            this.boostView.boostService.saveAppsBoostTime();
        }
    }
}
