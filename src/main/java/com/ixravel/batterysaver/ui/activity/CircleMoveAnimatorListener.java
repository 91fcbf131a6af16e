/*
 * When the animation it listens to ends, computes the translationY that centres the circle
 * container vertically inside the main container, stores it on the activity as both offset and
 * current translation, and slides the circle there with a decelerating motion.
 */
package com.ixravel.batterysaver.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.animation.DecelerateInterpolator;

class CircleMoveAnimatorListener extends AnimatorListenerAdapter {
    final MainActivity activity;

    CircleMoveAnimatorListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // Example: circle at y 100, main height 1000 and circle height 400 give -(100 - (1000 -
        // 400) / 2) = 200, so the circle moves down 200 px and its top sits at 300.
        int marginTop = (int) activity.mCircleContainer.getY();
        int mainHeight = activity.mMainContainer.getHeight();
        int circleHeight = activity.mCircleContainer.getHeight();

        //translationY to center the container view
        activity.circleTranslationOffset =
                -(marginTop - (mainHeight - circleHeight) / 2);
        activity.circleTranslation = activity.circleTranslationOffset;

        // The listener is cleared so this callback does not fire again when the centring animation
        // ends.
        activity.mCircleContainer.animate()
                .setListener(null)
                .setInterpolator(new DecelerateInterpolator())
                .setDuration(activity.shortAnimDuration)
                .translationY(activity.circleTranslationOffset);
    }
}
