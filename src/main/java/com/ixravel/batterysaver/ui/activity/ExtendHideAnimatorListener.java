/*
 * Hides the extend container once the animation it listens to ends, keeping its space in layout
 * while it is no longer drawn.
 */
package com.ixravel.batterysaver.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class ExtendHideAnimatorListener extends AnimatorListenerAdapter {
    final MainActivity activity;

    ExtendHideAnimatorListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        activity.mExtendContainer.setVisibility(View.INVISIBLE);
    }
}
