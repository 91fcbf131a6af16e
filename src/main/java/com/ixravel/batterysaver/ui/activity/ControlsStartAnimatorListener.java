/*
 * Runs as the controls fade-in begins: refreshes the controls presenter, shows the controls, and
 * swaps the boost circle for the home circle. It then lets the home circle presenter show a result
 * or finish, and leaves boost mode.
 */
package com.ixravel.batterysaver.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class ControlsStartAnimatorListener extends AnimatorListenerAdapter {
    final ControlsRevealAnimatorListener parent;

    ControlsStartAnimatorListener(ControlsRevealAnimatorListener controlsRevealAnimatorListener) {
        parent = controlsRevealAnimatorListener;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        // This call comes before the visibility changes below, at the moment the fade-in starts.
        parent.activity.controlsPresenter.onDataChanged();

        parent.activity.mControlsContainer.setVisibility(View.VISIBLE);
        parent.activity.mCircleViewBoost.setVisibility(View.INVISIBLE);
        parent.activity.mCircleViewHome.setVisibility(View.VISIBLE);
        // reveal picks circleHomePresenter.showResult(), otherwise finishView(). boostMode is cleared in
        // both cases.
        if (!parent.reveal) {
            parent.activity.circleHomePresenter.finishView();
        } else {
            parent.activity.circleHomePresenter.showResult();
        }
        parent.activity.boostMode = false;
    }
}
