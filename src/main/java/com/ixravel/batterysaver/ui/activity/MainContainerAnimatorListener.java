/*
 * Makes the activity's main container visible as soon as the animation it listens to starts, so
 * the container stays on screen for the whole run.
 */
package com.ixravel.batterysaver.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class MainContainerAnimatorListener extends AnimatorListenerAdapter {
    final MainActivity activity;

    /**
     * Initialize with activity.
     */
    MainContainerAnimatorListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        activity.mMainContainer.setVisibility(View.VISIBLE);
    }
}
