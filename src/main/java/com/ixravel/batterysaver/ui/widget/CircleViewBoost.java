/*
 * Drives the circle widget through a boost run, one step at a time, for a CircleBoostPresenter
 * taken from the context. Once inflation finishes, the views are injected and the presenter is
 * looked up, and the view registers with the presenter while attached to a window. showBoost
 * clears the arcs and sweeps the outline in. Each setBoost then either skips a step straight back
 * to the presenter, shows the step's icon and label, or on FINISH saves the running count and
 * fades out. applyStep, hideStep and skipStep act on the step held in currentStep, and animation
 * listeners carry control on after each animation ends.
 */
package com.ixravel.batterysaver.ui.widget;

import android.content.Context;
import android.support.percent.PercentRelativeLayout;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixravel.batterysaver.R;
import com.ixravel.batterysaver.ui.presenter.CircleBoostPresenter;
import com.ixravel.batterysaver.ui.widget.contract.BoostView;
import com.ixravel.batterysaver.ui.widget.util.BoostItem;
import com.ixravel.batterysaver.ui.widget.util.BoostType;
import com.ixravel.batterysaver.util.Analytics;

/**
 * Implementation of the boost interface.
 */
public class CircleViewBoost extends BaseCircleView implements BoostView {

    @InjectView(R.id.circle_steps)
    public PercentRelativeLayout mCircleStepsContainer;
    @InjectView(R.id.circle_gain)
    public PercentRelativeLayout mCircleGainContainer;
    @InjectView(R.id.circle_gain_number)
    public TextView mCircleGainNumber;

    @InjectView(R.id.circle_steps_icon)
    public ImageView icon;
    @InjectView(R.id.circle_steps_label)
    public TextView name;

    /**
     * Presenter fetched in setupPaints from the context's "circle_boost" system service. It stays
     * null until onFinishInflate has run, and attach, detach and setBoost all call it.
     */
    CircleBoostPresenter boostService;

    /**
     * The step last passed to setBoost; applyStep and hideStep both act on it.
     */
    BoostType currentStep;
    /**
     * Estimated gain of the step on screen, copied from its action in setBoost.
     */
    int stepCount;


    public CircleViewBoost(Context context) {
        super(context);
        // Adds the layout's children to this view before injection looks them up by id.
        inflate(getContext(), R.layout.circle_view_boost, this);
        // No layout inflater calls onFinishInflate for a view made in code.
        onFinishInflate();
    }

    public CircleViewBoost(Context context, AttributeSet attrs) {
        super(context, attrs);
        // For a view built from a layout, the inflater calls onFinishInflate later, and that call
        // injects the views and fetches the presenter.
        inflate(getContext(), R.layout.circle_view_boost, this);
    }

    /**
     * Needs boostService from setupPaints, so inflation must have finished before the view is
     * attached.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Log.d("CircleViewBoost", "onAttachedToWindow");
        // Registers with the presenter while in a window; dropView in onDetachedFromWindow
        // undoes it.
        boostService.attachView(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Log.d("CircleViewBoost", "onDetachedFromWindow");
        boostService.dropView(this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binds the fields before setupPaints runs, so the views and the presenter are both ready
        // once this returns.
        ButterKnife.inject(this);
        setupPaints();
    }

    /**
     * Initialize the view UI elements.
     */
    @Override
    protected void setupPaints() {
        Log.v("CircleViewBoost", "init circle view");
        super.setupPaints();
        // The cast assumes the context serves a CircleBoostPresenter under this name.
        boostService = (CircleBoostPresenter) getContext().getSystemService("circle_boost");
    }

    /**
     * Get current formatted amount
     *
     * @return a string
     */
    private String getCurrentTotalGain() {
        // Pads single digits with a leading zero: a count of 7 gives "07" and 12 gives "12".
        return count < 10 ? "0" + count : "" + count;
    }

    @Override
    public void cancelBoost() {
        // Both containers vanish at once, before the fade, so no step or gain shows while the
        // circle fades. ResetAnimationEndListener runs when the fade ends.
        mCircleGainContainer.setVisibility(View.INVISIBLE);
        mCircleStepsContainer.setVisibility(View.INVISIBLE);

        animateFade(animMediumMs, null, new ResetAnimationEndListener(this));
    }

    @Override
    public void showBoost() {

        // Zeroes every arc so the new run starts from an empty circle; count restarts at 0 for the
        // running total.
        startAngle = 0;
        startSweep = 0;

        endAngle = 0;
        endSweep = 0;

        offsetAngle = 0;
        offsetSweep = 0;

        alignAngle = 0;
        alignSweep = 0;

        radiusAngle = 0;
        radiusSweep = 0;

        arcAlpha = 255;
        setVisibility(View.VISIBLE);
        count = 0;

        // Sweeps the outline from 0 to 360 degrees with no delay; FinishAnimationEndListener takes
        // over when the sweep ends.
        animateStartSweep(0, 360, animMediumMs, 0, null, new FinishAnimationEndListener(this));

    }

    @Override
    public void setBoost(BoostType type, int gain) {
        currentStep = type;
        // On FINISH, the total gathered so far is stored with the presenter before the closing
        // fade.
        if (BoostType.FINISH.equals(currentStep)) {
            boostService.saveBoostGain(count);
            animateFade(animMediumMs, null, new BoostFinishListener(this));
        } else {

            BoostItem item = BoostItem.forType(type);
            // A step with no item, or with a zero estimated gain, is passed over at once with no
            // animation by asking the presenter for the next step.
            if (item == null || item.getAction().getEstimatedGain() == 0) {
                boostService.boostNext();
            } else {

                mCircleGainContainer.setVisibility(View.GONE);
                // The gain label gets the running total, padded to two digits, while its container
                // stays hidden.
                mCircleGainNumber.setText(getCurrentTotalGain());

                icon.setImageResource(item.getIconRes());
                name.setText(item.getAction().getSummary(item.getTitleRes()));

                // The event records the running total at this point, as a long; it does not
                // include this step's gain.
                Analytics.trackEvent("boost", type.toString(), "gain", Long.valueOf(count));
                stepCount = item.getAction().getEstimatedGain();

                // Starting state for the entry is transparent, half the container's height lower,
                // and scaled to 0.5 minus insideScale. The animation then rises into place at 1
                // minus insideScale.
                mCircleStepsContainer.setAlpha(0.0f);
                mCircleStepsContainer.setVisibility(View.VISIBLE);
                mCircleStepsContainer.setTranslationY(mCircleStepsContainer.getHeight() / 2);
                mCircleStepsContainer.setScaleX(0.5f - insideScale);
                mCircleStepsContainer.setScaleY(0.5f - insideScale);

                // ChainAnimationEndListener carries gain and type forward once the entry
                // animation ends.
                mCircleStepsContainer.animate()
                        .setInterpolator(new OvershootInterpolator(1))
                        .setListener(new ChainAnimationEndListener(this, gain, type))
                        .setDuration(animShortMs)
                        .translationY(0.0f)
                        .scaleX(1.0f - insideScale)
                        .scaleY(1.0f - insideScale)
                        .alpha(1.0f);
            }
        }
    }

    @Override
    public void applyStep() {
        // Looks up the item again for the step stored by setBoost; with no item, the step just
        // exits.
        BoostItem item = BoostItem.forType(currentStep);
        if (item != null) {
            // The action applies itself and receives an AnimatedIconTask built from this view and
            // the item.
            item.getAction().apply(new AnimatedIconTask(this, item));
        } else {
            hideStep();
        }
    }

    /**
     * Animate icon exit
     */
    final void hideStep() {
        // Only the Bluetooth and Wi-Fi steps stop the ripple before the exit.
        if (BoostType.BLUETOOTH.equals(currentStep) || BoostType.WIFI.equals(currentStep)) {
            ripple.stopRipple();
        }

        // Exits upward by a quarter of the container's height while fading and shrinking;
        // BoostStepsListener runs at the end.
        mCircleStepsContainer.animate()
                .setInterpolator(new AccelerateInterpolator())
                .setListener(new BoostStepsListener(this))
                .setDuration(animMediumMs)
                .alpha(0.0f)
                .translationY(-(mCircleStepsContainer.getHeight() / 4))
                .scaleX(0.5f - insideScale)
                .scaleY(0.5f - insideScale);
    }

    @Override
    public void skipStep() {
        // Unlike hideStep, this stops the ripple whatever the step.
        ripple.stopRipple();
        // Aligns from the end of the offset arc (offsetAngle + offsetSweep, truncated to int) over
        // alignSweep degrees.
        animateAlignSweep((int) (offsetAngle + offsetSweep), (int) alignSweep, animLongMs, null, new BoostRippleStopListener(this), true);

        // The null listener matters: a view's ViewPropertyAnimator keeps its listener across
        // animate() calls. Without it, the listener from an earlier step animation would fire
        // again when this one ends.
        mCircleStepsContainer.animate()
                .setInterpolator(new OvershootInterpolator(1))
                .setListener(null)
                .setDuration(animShortMs)
                .translationY(mCircleStepsContainer.getHeight() / 2)
                .scaleX(0.5f - insideScale)
                .scaleY(0.5f - insideScale)
                .alpha(0.0f);
    }

    /**
     * Set text scaling.
     *
     * @param delta Scale amount
     */
    @Override
    protected void setTextScale(float delta) {
        // Every container scale is offset by insideScale: a delta of 1.0 with an insideScale of
        // 0.1 gives 0.9.
        delta -= insideScale;
        mCircleGainContainer.setScaleX(delta);
        mCircleGainContainer.setScaleY(delta);

        mCircleStepsContainer.setScaleX(delta);
        mCircleStepsContainer.setScaleY(delta);
    }
}
