package com.ixravel.batterysaver.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.animation.OvershootInterpolator;

class ContainerRevealListener extends AnimatorListenerAdapter {
    final GainAnimEndListener parent;

    ContainerRevealListener(GainAnimEndListener parent) {
      this.parent = parent;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
      // The circle becomes tappable only when the sweep ends, and the main presenter stops
      // reporting pending before the reveal starts.
      parent.home.setClickable(true);
      parent.home.mainService.setPending(false);

      // The final scale is 1 minus insideScale, so an insideScale of 0.2 leaves the container at
      // 80%.
      parent.home.mCircleHomeContainer
              .animate()
              .setInterpolator(new OvershootInterpolator(2f))
              .setListener(new RevealEndListener(this))
              .setDuration(parent.home.animShortMs)
              .scaleY(1f - parent.home.insideScale)
              .scaleX(1f - parent.home.insideScale)
              .alpha(1f);
    }
  }
