/*
 * When the animator it listens to ends, returns RemainingView to its closed state. It shows the
 * boost count and the open button and puts back the saved labelText. GONE takes the close button
 * out of layout entirely.
 */
package com.ixravel.batterysaver.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class HideUsageEndListener extends AnimatorListenerAdapter {
    final RemainingView remainingView;

    HideUsageEndListener(RemainingView remainingView) {
        this.remainingView = remainingView;
    }

    public void onAnimationEnd(Animator animator) {
        this.remainingView.mainManager.showBoostCount();
        this.remainingView.mOpenUsageButton.setVisibility(View.VISIBLE);
        this.remainingView.mLabel.setText(this.remainingView.labelText);
        this.remainingView.mCloseUsageButton.setVisibility(View.GONE);
    }
}
