/*
 * Hides the circle reward image and drops its drawable, so the view keeps no reference to the
 * image after hiding.
 */
package com.ixravel.batterysaver.ui.activity;

import android.view.View;

class RewardClearRunnable implements Runnable {
    final MainActivity activity;

    RewardClearRunnable(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void run() {
        activity.mCircleReward.setVisibility(View.INVISIBLE);
        activity.mCircleReward.setImageDrawable(null);
    }
}
