/*
 * Finishes the reset chain when the rotation ends: it zeroes the end angle and sweep, hides the
 * home circle with GONE and calls boostService.refreshView.
 */
package com.ixravel.batterysaver.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class ResetEndListener extends AnimatorListenerAdapter {
    final ResetAnimationListener parent;

    ResetEndListener(ResetAnimationListener parent) {
      this.parent = parent;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
      super.onAnimationEnd(animation);

      parent.home.endAngle = 0;
      parent.home.endSweep = 0;

      parent.home.setVisibility(View.GONE);
      parent.home.boostService.refreshView();
    }
  }
