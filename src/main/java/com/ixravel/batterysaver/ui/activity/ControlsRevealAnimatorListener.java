/*
 * When the animation it listens to ends, fades the remaining container, controls container and
 * toolbar back to full opacity and fades the close button out, each over the activity's short
 * duration. The reveal flag is not read here; ControlsStartAnimatorListener reads it through this
 * object to choose between the home circle's result and finish view.
 */
package com.ixravel.batterysaver.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.animation.DecelerateInterpolator;

class ControlsRevealAnimatorListener extends AnimatorListenerAdapter {
    final MainActivity activity;
    final boolean reveal;

    ControlsRevealAnimatorListener(MainActivity mainActivity, boolean reveal) {
        activity = mainActivity;
        this.reveal = reveal;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // Views with no follow-up work get a null listener, so a listener left on them by an
        // earlier animate() call does not fire.
        activity.mRemainingContainer.animate()
                .setListener(null)
                .setInterpolator(new DecelerateInterpolator())
                .alpha(1.0f)
                .setDuration(activity.shortAnimDuration);

        activity.mControlsContainer.animate()
                .setInterpolator(new DecelerateInterpolator())
                .setListener(new ControlsStartAnimatorListener(this))
                .alpha(1.0f)
                .setDuration(activity.shortAnimDuration);

        activity.mToolbar.animate()
                .setListener(null)
                .setInterpolator(new DecelerateInterpolator())
                .alpha(1.0f)
                .setDuration(activity.shortAnimDuration);

        activity.mCloseBtn.animate()
                .setListener(new CloseButtonHideAnimatorListener(this))
                .setInterpolator(new DecelerateInterpolator())
                .alpha(0.0f)
                .setDuration(activity.shortAnimDuration);
    }
}
