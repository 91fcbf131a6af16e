package com.ixravel.batterysaver.ui.widget;

import android.animation.ValueAnimator;

import com.ixravel.batterysaver.R;

class CountUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final CountSequenceListener owner;

    CountUpdateListener(CountSequenceListener owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator va) {
        // Runs from 1 down to 0, so the shown number counts down. Example: count 20 at animated
        // fraction 0.25 shows round(20 * 0.75) = 15.
        float fraction = 1-va.getAnimatedFraction();
        int shownCount = Math.round(BaseCircleView.count * fraction);
        owner.owner.home.mCircleGainNumber.setText(String.valueOf(shownCount));
        // 1 - fraction is the animated fraction again, rising from 0 to 1.
        owner.owner.home.remainingService.addMinutes(1 - fraction, BaseCircleView.count);
        // for small counts, play a sound on each change
        if (BaseCircleView.count < 10) {
            if (owner.owner.home.lastShownCount != shownCount)
                owner.owner.home.mainService.playSound(R.raw.sfx_count_single);
        }
        // Stored every frame, so a sound plays only when the rounded number actually changes.
        owner.owner.home.lastShownCount = shownCount;
    }
}
