/*
 * Runs the home state of the circle widget: the idle or charging display, the battery arc, the
 * boost trigger, the reward, and the result after a boost. Once inflation finishes, it gets a
 * CircleHomePresenter and a CircleBoostPresenter from the context's system services, and it
 * registers with the home presenter while attached to a window. showLoading picks the charging or
 * idle display from BatteryTimeManager. A tap on the central band calls hideLoading, which starts
 * a boost when the boost presenter allows it and otherwise shows the reward. Arc angles and sweeps
 * inherited from BaseCircleView are set from percent-to-degree values, and animation listeners
 * carry control on after each animation ends.
 */
package com.ixravel.batterysaver.ui.widget;

import android.content.Context;
import android.content.res.Resources;
import android.os.CountDownTimer;
import android.support.percent.PercentRelativeLayout;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixravel.batterysaver.R;
import com.ixravel.batterysaver.controllers.BatteryTimeManager;
import com.ixravel.batterysaver.service.BatteryStatus;
import com.ixravel.batterysaver.ui.presenter.CircleBoostPresenter;
import com.ixravel.batterysaver.ui.presenter.CircleHomePresenter;
import com.ixravel.batterysaver.ui.widget.contract.HomeView;

/**
 * Implementation of the home interface.
 */
public class CircleViewHome extends BaseCircleView implements HomeView {

    /* Different view groups */
    @InjectView(R.id.circle_gain)
    public PercentRelativeLayout mCircleGainContainer;
    @InjectView(R.id.circle_home)
    public LinearLayout mCircleHomeContainer;
    @InjectView(R.id.circle_status)
    public LinearLayout mStatusContainer;
    @InjectView(R.id.circle_gain_number)
    public TextView mCircleGainNumber;

    @InjectView(R.id.circle_status_title)
    public TextView mStatusTitle;
    @InjectView(R.id.circle_status_subtitle)
    public TextView mStatusSubtitle;
    @InjectView(R.id.circle_charging)
    public LinearLayout mChargingContainer;
    @InjectView(R.id.circle_charging_percent)
    public TextView mChargingValue;

    @InjectView(R.id.circle_reward)
    public FrameLayout mRewardContainer;
    @InjectView(R.id.circle_reward_check)
    public ImageView mRewardCheck;
    @InjectView(R.id.circle_reward_title)
    public TextView mRewardGain;

    /**
     * Both presenters are fetched in setupPaints and stay null until onFinishInflate has run.
     */
    private CircleHomePresenter homeService;
    CircleBoostPresenter boostService;

    /* status update vars */
    boolean statusShown = false;
    /**
     * While true, showIdle and showCharging skip their setup. Each of them sets it on its first
     * run, so only the first of the two to run takes effect.
     */
    boolean exiting = false;
    /**
     * Cancelled by setSummary before the status fade when it is set.
     */
    CountDownTimer timer;
    int lastShownCount;


    public CircleViewHome(Context context) {
        super(context);
        // Children must exist before injection looks them up by id.
        inflate(getContext(), R.layout.circle_view_home, this);
        // No layout inflater calls onFinishInflate for a view made in code.
        onFinishInflate();
    }

    public CircleViewHome(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(getContext(), R.layout.circle_view_home, this);
    }

    /**
     * Needs homeService from setupPaints, so inflation must have finished before the view is
     * attached.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Log.d("CircleViewHome", "onAttachedToWindow");
        homeService.attachView(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Log.d("CircleViewHome", "onDetachedFromWindow");
        homeService.dropView(this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Fields are bound before setupPaints fetches the presenters.
        ButterKnife.inject(this);
        setupPaints();
    }

    /**
     * Initialize the view UI elements.
     */
    @Override
    protected void setupPaints() {
        Log.v("CircleViewHome", "init circle view");
        super.setupPaints();
        homeService = (CircleHomePresenter) getContext().getSystemService("circle_home");
        boostService = (CircleBoostPresenter) getContext().getSystemService("circle_boost");
    }

    @Override
    public void setProgressAnimated(int value, boolean updated) {
        // The charging label shows the raw value, before any conversion to degrees.
        mChargingValue.setText(String.valueOf(value));

        // Full outline, with the other arcs cleared so only the chosen arc shows the value.
        startAngle = 0f;
        startSweep = 360f;

        alignAngle = 0f;
        alignSweep = 0f;

        endAngle = 0f;
        endSweep = 0f;

        radiusAngle = 0f;
        offsetAngle = 0f;

        if (updated) {
            // Percent to degrees with integer math: 50 gives 180, 33 gives 118. updated picks the
            // radius arc or the offset arc and zeroes the other.
            radiusSweep = value * 360 / 100;
            offsetSweep = 0f;
        } else {
            offsetSweep = value * 360 / 100;
            radiusSweep = 0f;
        }

        // Requests a redraw so the new arcs appear on the next draw pass.
        invalidate();
    }

    @Override
    public void showLoading() {
        // The charging view is shown while the last status counts as charging.
        if (BatteryTimeManager.getInstance().isCharging()) {
            showCharging();
        } else {
            showIdle();
        }
    }

    @Override
    public void setSummary(String status, String time) {
        // Ignored unless the status display is on; showIdle and showCharging turn it off.
        if (statusShown) {
            mStatusTitle.setText(status);
            mStatusSubtitle.setText(time);

            if (timer != null) {
                timer.cancel();
            }

            // Fades whichever container is on screen, charging or home, going by the ripple's
            // charging state; HomeStatusFadeListener receives that same view.
            final View toFade = ripple.isCharging() ? mChargingContainer : mCircleHomeContainer;
            toFade.animate()
                    .setInterpolator(new DecelerateInterpolator())
                    .setListener(new HomeStatusFadeListener(this, toFade))
                    .alpha(0f)
                    .setDuration(animMediumMs);
        }
    }

    @Override
    public void addMinutes(int minutes) {
        // Minutes become a percent of the total time left, then degrees, in integer math. For
        // example, 30 of 120 gives 25 and then 90, but 10 of 120 gives 8 and then 28, not 30.
        animateOffset(0, minutes * 100 / BatteryTimeManager.getInstance().getCurrentService().estimator.timeLeft.getTotal() * 360 / 100, animHalfSecMs, new AddMinutesUpdateListener(this, minutes), null);
    }

    @Override
    public void subtractMinutes(int minutes) {
        // Same percent-then-degrees conversion as addMinutes.
        reverseOffset(minutes * 100 / BatteryTimeManager.getInstance().getCurrentService().estimator.timeLeft.getTotal() * 360 / 100, animHalfSecMs, new SubtractMinutesUpdateListener(this, minutes), null);
    }

    /**
     * Update UI element state
     */
    private void showIdle() {
        // Cleared even when exiting blocks the rest of the setup.
        statusShown = false;
        if (!exiting) {
            exiting = true;
            // Clears all arcs so the outline can sweep in from nothing.
            startAngle = 0f;
            startSweep = 0f;

            endAngle = 0f;
            endSweep = 0f;

            offsetAngle = 0f;
            offsetSweep = 0f;

            alignAngle = 0f;
            alignSweep = 0f;

            radiusAngle = 0f;
            radiusSweep = 0f;

            mCircleGainContainer.setVisibility(GONE);
            mChargingContainer.setVisibility(GONE);
            // The home content is made visible but transparent and scaled to 0.7 minus
            // insideScale.
            mCircleHomeContainer.setAlpha(0.0f);
            mCircleHomeContainer.setScaleX(0.7f - insideScale);
            mCircleHomeContainer.setScaleY(0.7f - insideScale);
            mCircleHomeContainer.setVisibility(View.VISIBLE);

            // Turns off tap handling, since onTouchEvent checks isClickable before acting.
            setClickable(false);

            // The outline sweeps from 0 to 360 after a delay of animHalfSecMs; GainAnimEndListener
            // runs at the end.
            animateStartSweep(0, 360, animLongMs, animHalfSecMs, null, new GainAnimEndListener(this));
        }

    }

    @Override
    public void hideLoading() {
        // canBoost decides between starting a boost and showing the reward; both paths turn off
        // further taps.
        if (boostService.canBoost()) {
            setClickable(false);
            ripple.startRipple();
            hideIdle();
        } else {
            showReward();
        }
    }

    /**
     * Update UI element state
     */
    private void hideIdle() {
        alignAngle = 0f;
        alignSweep = 0f;

        // The remaining arc runs from the end of the offset arc to 360. For example, 250.7
        // truncates to 250, leaving 110.
        int missingStart = (int) (offsetAngle + offsetSweep);
        int missingEnd = 360 - missingStart;

        mCircleHomeContainer.animate()
                .setListener(new HideContainerListener(this)).setDuration(animMediumMs)
                .alpha(0f);

        // The end arc animates over the remaining part of the circle while the home content fades;
        // ResetAnimationListener runs when it ends.
        animateEndSweep(missingStart, missingEnd, animShortMs, null, new ResetAnimationListener(this));
    }


    /**
     * Update UI element state
     */
    private void showReward() {
        // Hides every other container so only the reward shows.
        mCircleHomeContainer.setVisibility(GONE);
        mCircleGainContainer.setVisibility(GONE);
        mChargingContainer.setVisibility(GONE);
        setClickable(false);
        // Pulses the ripple rather than starting it, as showCharging also does.
        ripple.pulse();

        mRewardContainer.setAlpha(0.0f);
        mRewardContainer.setScaleX(0.7f - insideScale);
        mRewardContainer.setScaleY(0.7f - insideScale);
        mRewardContainer.setVisibility(View.VISIBLE);

        // Pops the reward in with a slight overshoot to full size minus insideScale;
        // GainEndListener runs at the end.
        mRewardContainer.animate()
                .setInterpolator(new OvershootInterpolator(1))
                .setListener(new GainEndListener(this)).setDuration(animShortMs)
                .scaleX(1.0f - insideScale)
                .scaleY(1.0f - insideScale)
                .alpha(1.0f);
    }

    /**
     * Update UI after boost is completed.
     */
    @Override
    public void onBoostComplete() {
        mCircleHomeContainer.setVisibility(GONE);

        // The gain display enters from half its height below, transparent and at half scale, the
        // same way the boost steps do.
        mCircleGainContainer.setAlpha(0.0f);
        mCircleGainContainer.setVisibility(View.VISIBLE);
        mCircleGainContainer.setTranslationY(mCircleGainContainer.getHeight() / 2);
        mCircleGainContainer.setScaleX(0.5f - insideScale);
        mCircleGainContainer.setScaleY(0.5f - insideScale);

        mCircleGainContainer.animate()
                .setInterpolator(new OvershootInterpolator(1))
                .setListener(null).setDuration(animShortMs)
                .translationY(0.0f)
                .scaleX(1.0f - insideScale)
                .scaleY(1.0f - insideScale)
                .alpha(1.0f);

        /* Prepare outline and segments */
        startAngle = 0f;
        startSweep = 0f;

        offsetAngle = 0f;
        offsetSweep = 0f;

        alignAngle = 0f;
        alignSweep = 0f;

        /* Determine old and new percentage */
        BatteryStatus status = BatteryTimeManager.getInstance().getCurrentService();
        int total = status.estimator.timeLeft.getTotal();
        // The old value is a percent of total, then degrees: count 30 and total 120 give 25, then
        // 90. The new value goes from level straight to degrees: 50 gives 180. total must be
        // non-zero.
        int gainSweep = count * 100 / total;
        int levelSweep = status.level * 360 / 100;
        gainSweep = gainSweep * 360 / 100;

        /* Do animation */
        animateStartSweep(0, 360, animHalfSecMs, 0, null, null);
        // The outline redraws with no listener while the offset arc grows to the battery level.
        // CircleCountListener gets both the level and gain sweeps when it ends.
        animateOffset(0, levelSweep, animLongMs, null, new CircleCountListener(this, levelSweep, gainSweep));
    }

    /**
     * Format a gain in minutes as a signed hours and minutes label.
     */
    final String formatTime(int minutesTotal) {
        // For 135 minutes the result is "+2", the hour suffix and a space, then "15" and the
        // minute suffix. For 45 minutes it is "+45" and the minute suffix.
        int hours = minutesTotal / 60;
        Resources res = getResources();

        String time = hours > 0 ? "+" + hours + res.getString(R.string.status_hour_short) + " " : "+";
        time = time + (minutesTotal - (hours * 60)) + res.getString(R.string.status_min_short);
        return time;
    }

    /**
     * Handle tap/click on button for boost
     *
     * @param evt The motion event.
     * @return true if handled
     */
    @Override
    public boolean onTouchEvent(MotionEvent evt) {
        switch (android.support.v4.view.MotionEventCompat.getActionMasked(evt)) {
            case MotionEvent.ACTION_UP:
                int h = getHeight();
                int w = getWidth();
                // Accepts taps over the central square only. For example, w 1080 and h 600 give a
                // buffer of 240, so 240 < x < 840 counts while clickable. The vertical position is not checked.
                int buffer = (w - h) / 2;
                float touchX = evt.getX();
                if (isClickable() && touchX > buffer && touchX < w - buffer) {
                    hideLoading();
                    return true;
                }
        }

        // Any other action, and any tap outside the band or made while not clickable, goes to the
        // default handling.
        return super.onTouchEvent(evt);
    }

    /**
     * Set text scaling.
     *
     * @param delta Scale amount
     */
    @Override
    protected void setTextScale(float delta) {
        // The charging container takes delta unchanged; the other three take delta minus
        // insideScale.
        float scaled = delta - insideScale;
        mCircleHomeContainer.setScaleX(scaled);
        mCircleHomeContainer.setScaleY(scaled);

        mCircleGainContainer.setScaleX(scaled);
        mCircleGainContainer.setScaleY(scaled);

        mChargingContainer.setScaleX(delta);
        mChargingContainer.setScaleY(delta);

        mStatusContainer.setScaleX(scaled);
        mStatusContainer.setScaleY(scaled);
    }

    private void showCharging() {
        statusShown = false;
        if (!exiting) {
            exiting = true;

            startAngle = 0f;
            startSweep = 0f;

            endAngle = 0f;
            endSweep = 0f;

            offsetAngle = 0f;
            offsetSweep = 0f;

            alignAngle = 0f;
            alignSweep = 0f;

            radiusAngle = 0f;
            radiusSweep = 0f;

            // Same arc reset as showIdle, but the charging container is the one revealed, starting
            // transparent.
            mCircleGainContainer.setVisibility(GONE);
            mCircleHomeContainer.setVisibility(GONE);
            mChargingContainer.setAlpha(0.0f);
            mChargingContainer.setVisibility(View.VISIBLE);

            setClickable(false);

            ripple.pulse();
            // Uses the last known status; if there is none, the percent label keeps its old text
            // and ChargeLevelListener receives null.
            BatteryStatus status = BatteryTimeManager.getInstance().getLastService();
            if (status != null) {
                mChargingValue.setText(String.valueOf(status.level));
            }

            animateStartSweep(0, 360, animLongMs, animHalfSecMs, null, new ChargeLevelListener(this, status));
        }
    }
}
