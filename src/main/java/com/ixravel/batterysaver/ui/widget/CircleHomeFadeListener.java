/*
 * When the home circle's fade-in ends on the reveal path, makes home clickable again, then resumes
 * and refreshes the main service.
 */
package com.ixravel.batterysaver.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class CircleHomeFadeListener extends AnimatorListenerAdapter {

    final RewardRevealListener owner;

    CircleHomeFadeListener(RewardRevealListener owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        owner.owner.parent.home.setClickable(true);
        owner.owner.parent.home.mainService.resume();
        owner.owner.parent.home.mainService.refresh();
    }
}
