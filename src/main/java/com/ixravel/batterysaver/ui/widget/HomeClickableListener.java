/*
 * Last step of the reward chain: after the home circle fades back in, makes home clickable again,
 * then resumes and refreshes the main service.
 */
package com.ixravel.batterysaver.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class HomeClickableListener extends AnimatorListenerAdapter {

    final ResetViewsListener owner;

    HomeClickableListener(ResetViewsListener owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Ten owner hops lead back through each listener and timer to the CircleCountListener that
        // holds home.
        owner.owner.owner.owner.owner.owner.owner.owner.owner.owner.home.setClickable(true);
        owner.owner.owner.owner.owner.owner.owner.owner.owner.owner.home.mainService.resume();
        owner.owner.owner.owner.owner.owner.owner.owner.owner.owner.home.mainService.refresh();
    }
}
