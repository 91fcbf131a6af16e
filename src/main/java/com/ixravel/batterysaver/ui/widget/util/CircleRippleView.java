/*
 * A view that plays a repeating scale-out ripple loaded from R.anim.ripple_scale_out_infinite, and
 * can be stopped and hidden. pulse starts the same ripple but marks it as the charging kind, which
 * isCharging reports until the next start or stop.
 */
package com.ixravel.batterysaver.ui.widget.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;

import com.ixravel.batterysaver.R;

public class CircleRippleView extends View {

    private Animation rippleAnimation;

    private int animDuration;

    /**
     * Set by pulse, the ripple of the charging and reward states; startRipple and stopRipple
     * clear it.
     */
    private boolean charging;


    public CircleRippleView(Context context) {
        super(context);
        loadDuration();
    }

    public CircleRippleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadDuration();
    }

    private void loadDuration() {
        // Read once at construction; startRipple uses it as the start offset, so each ripple
        // begins after that delay.
        animDuration = getResources().getInteger(R.integer.anim_700ms);
    }

    public void startRipple() {
        charging = false;
        rippleAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.ripple_scale_out_infinite);
        rippleAnimation.setStartOffset(animDuration);
        rippleAnimation.setInterpolator(new DecelerateInterpolator());
        setVisibility(VISIBLE);
        startAnimation(rippleAnimation);
    }

    public void stopRipple() {
        charging = false;
        clearAnimation();

        // rippleAnimation is null until the first startRipple, so stopping before any start only
        // clears the animation and hides the view.
        if (rippleAnimation != null) {
            rippleAnimation.cancel();
            rippleAnimation.reset();
        }

        setVisibility(GONE);
    }

    public void pulse() {
        // startRipple clears charging, so the flag must be set after it; in the reverse order
        // isCharging would read false.
        startRipple();
        charging = true;
    }

    public boolean isCharging() {
        return charging;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //auto square
        setMeasuredDimension(heightMeasureSpec, heightMeasureSpec);
    }
}
