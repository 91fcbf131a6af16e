/*
 * After the status container's fade ends, fades it back in over animMediumMs and starts a
 * StatusFadeTimer, kept in home.timer, with animExtraLongMs for both its arguments.
 */
package com.ixravel.batterysaver.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

class HomeStatusFadeListener extends AnimatorListenerAdapter {

    final CircleViewHome home;
    final View view;


    HomeStatusFadeListener(CircleViewHome home, View view) {
        this.home = home;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The listener is cleared first, since the same view animator would otherwise call this
        // method again when the fade-in ends.
        home.mStatusContainer.animate().setListener(null)
          .setInterpolator(new DecelerateInterpolator())
          .alpha(1)
          .setDuration(home.animMediumMs);

        home.timer = new StatusFadeTimer(this, home.animExtraLongMs, home.animExtraLongMs).start();
    }
}
