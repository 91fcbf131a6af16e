package com.ixravel.batterysaver.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.ixravel.batterysaver.R;

class ShowUsageEndListener extends AnimatorListenerAdapter {
    final RemainingView remainingView;

    ShowUsageEndListener(RemainingView remainingView) {
        this.remainingView = remainingView;
    }

    /**
     * Runs once the show animation ends: the open button hides, the close button appears and the
     * label changes.
     */
    public void onAnimationEnd(Animator animator) {
        this.remainingView.mOpenUsageButton.setVisibility(View.GONE);
        this.remainingView.mCloseUsageButton.setVisibility(View.VISIBLE);
        this.remainingView.mLabel.setText(this.remainingView.getResources().getString(R.string.usage_estimates));
    }
}
