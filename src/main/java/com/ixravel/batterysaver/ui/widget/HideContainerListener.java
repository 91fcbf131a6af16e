/*
 * Sets the home circle container to GONE when the animation it listens to finishes, so the
 * container no longer takes layout space or receives touches.
 */
package com.ixravel.batterysaver.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class HideContainerListener extends AnimatorListenerAdapter {
    final CircleViewHome home;

    HideContainerListener(CircleViewHome homeView) {
      this.home = homeView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
      super.onAnimationEnd(animation);
      home.mCircleHomeContainer.setVisibility(View.GONE);
    }
  }
