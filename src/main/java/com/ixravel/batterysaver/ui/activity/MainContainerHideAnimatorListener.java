package com.ixravel.batterysaver.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class MainContainerHideAnimatorListener extends AnimatorListenerAdapter {
    final MainActivity activity;

    MainContainerHideAnimatorListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        activity.mMainContainer.setVisibility(View.GONE);
        // The screen is rebuilt only after the container is GONE, once the presenters have dropped
        // their views.
        activity.recreate();
    }
}
