package com.ixravel.batterysaver.ui.widget;

import android.animation.ValueAnimator;

/**
 * Per frame, shows the committed count plus the animated share of this step's gain.
 */
class BoostGainUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final BoostGainEndListener parent;


    BoostGainUpdateListener(BoostGainEndListener parent) {
        this.parent = parent;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        //update the count text
        int count = BaseCircleView.count;
        // For example, count 40, stepCount 10 and fraction 0.5 show 45.
        count += Math.round(parent.parent.boostView.stepCount * animation.getAnimatedFraction());
        parent.parent.boostView.mCircleGainNumber.setText(String.valueOf(count));
    }
}
