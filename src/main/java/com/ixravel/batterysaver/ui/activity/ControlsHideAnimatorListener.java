/*
 * Makes the controls container invisible when its hide animation ends, so it keeps its layout
 * space but is no longer drawn or touchable.
 */
package com.ixravel.batterysaver.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class ControlsHideAnimatorListener extends AnimatorListenerAdapter {
    final MainActivity activity;

    ControlsHideAnimatorListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        activity.mControlsContainer.setVisibility(View.INVISIBLE);
    }
}
