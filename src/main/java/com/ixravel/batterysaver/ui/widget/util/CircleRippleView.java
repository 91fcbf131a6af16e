package com.ixravel.batterysaver.ui.widget.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;

import com.ixravel.batterysaver.R;

/**
 * View playing a repeating scale-out ripple, started and stopped explicitly by its owner.
 */
public class CircleRippleView extends View {

    private Animation rippleAnimation;

    private int animDuration;


    public CircleRippleView(Context context) {
        super(context);
        loadDuration();
    }

    public CircleRippleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadDuration();
    }

    private void loadDuration() {
        animDuration = getResources().getInteger(R.integer.anim_700ms);
    }

    public void startRipple() {
        rippleAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.ripple_scale_out_infinite);
        // The delay comes from anim_700ms, read once at construction.
        rippleAnimation.setStartOffset(animDuration);
        rippleAnimation.setInterpolator(new DecelerateInterpolator());
        setVisibility(VISIBLE);
        startAnimation(rippleAnimation);
    }

    /**
     * May run before startRipple ever has; then rippleAnimation is null and only the visibility
     * changes.
     */
    public void stopRipple() {
        clearAnimation();

        if (rippleAnimation != null) {
            // Cancel and reset the loaded animation so it holds no running state.
            rippleAnimation.cancel();
            rippleAnimation.reset();
        }

        setVisibility(GONE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //auto square
        setMeasuredDimension(heightMeasureSpec, heightMeasureSpec);
    }
}
