/*
 * Runs when the container reveal ends. Through its two listener parents, it makes the home
 * container visible, sets statusShown and clears exiting.
 */
package com.ixravel.batterysaver.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class RevealEndListener extends AnimatorListenerAdapter {
    final ContainerRevealListener parent;

    RevealEndListener(ContainerRevealListener parent) {
      this.parent = parent;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
      parent.parent.home.mCircleHomeContainer.setVisibility(View.VISIBLE);
      parent.parent.home.statusShown = true;
      parent.parent.home.exiting = false;
    }
  }
