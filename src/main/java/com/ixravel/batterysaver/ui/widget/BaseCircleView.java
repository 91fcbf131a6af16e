/*
 * Abstract FrameLayout that draws five arcs on one circle behind its children and animates them.
 * Each animate method sets an arc's start angle and builds a 0-to-1 ValueAnimator. A package
 * listener writes that arc's sweep field on each tick and invalidates; optional caller listeners
 * are added after it, and onDraw reads the shared fields. setupPaints must run before drawing or
 * setStrokeWidth. resetAnimations cancels the stored animators and zeroes every arc, and
 * subclasses scale their text through setTextScale.
 */
package com.ixravel.batterysaver.ui.widget;

import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.ixravel.batterysaver.R;
import com.ixravel.batterysaver.ui.presenter.MainViewPresenter;
import com.ixravel.batterysaver.ui.presenter.RemainingPresenter;
import com.ixravel.batterysaver.ui.widget.util.CircleRippleView;

public abstract class BaseCircleView extends FrameLayout {
    static int count = 0;
    /**
     * Each field holds only the latest animator started for its arc; resetAnimations cancels
     * whatever these fields hold.
     */
    private ValueAnimator deltaStartAnimator;
    private ValueAnimator endAnimator;
    /**
     * Shared by animateOffset and reverseOffset, which both drive the offset arc.
     */
    private ValueAnimator stableSweepAnimator;
    private ValueAnimator deltaAnimator;
    private ValueAnimator rotationAnimator;
    private ValueAnimator mAlphaAnimator;
    private ValueAnimator radiusAnimator;
    /**
     * Set by setupPaints from the context's system services named "main" and "remaining".
     */
    MainViewPresenter mainService;
    RemainingPresenter remainingService;
    /**
     * Looked up among this layout's children, so setupPaints must run after they are inflated or
     * this stays null.
     */
    CircleRippleView ripple;
    /**
     * Durations in milliseconds, read from integer resources by setupPaints; 0 until it runs.
     */
    int animShortMs;
    int animMediumMs;
    int animHalfSecMs;
    int animLongMs;
    int animOneSecMs;
    int animExtraLongMs;
    /**
     * Created in setupPaints; onDraw or setStrokeWidth before that throws NullPointerException.
     */
    private Paint bgPaint;
    private Paint stablePaint;
    private Paint deltaStartPaint;
    private Paint deltaPaint;
    private Paint radiusPaint;
    /**
     * Five arcs, each a start angle and a sweep in degrees, written by the update listeners and
     * read by onDraw.
     */
    float startAngle = 0.0f;
    float startSweep = 0.0f;
    float endAngle = 0.0f;
    float endSweep = 0.0f;
    float offsetAngle = 0.0f;
    float offsetSweep = 0.0f;
    float alignAngle = 0.0f;
    float alignSweep = 0.0f;
    float radiusAngle = 0.0f;
    float radiusSweep = 0.0f;
    /**
     * One alpha from 0 to 255 applied to all five paints on every draw.
     */
    int arcAlpha = 255;
    /**
     * Reused by every draw instead of allocated per frame.
     */
    private final RectF arcBounds = new RectF();
    /**
     * Stroke width in pixels, 10 until setStrokeWidth changes it.
     */
    private int stroke = 10;
    /**
     * Height from the first draw that saw a positive height; 0 means none recorded yet.
     */
    private int firstRef = 0;
    float insideScale = 0.0f;

    public BaseCircleView(Context context) {
        super(context);
    }

    public BaseCircleView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /**
     * Besides the paints, this loads the presenters, the ripple child and the durations.
     * setWillNotDraw(false) is needed because a FrameLayout otherwise skips onDraw, and no arc
     * would appear.
     */
    void setupPaints() {
        this.mainService = (MainViewPresenter) getContext().getSystemService("main");
        this.remainingService = (RemainingPresenter) getContext().getSystemService("remaining");
        this.ripple = (CircleRippleView) findViewById(R.id.circle_ripple);
        setWillNotDraw(false);
        Resources resources = getResources();
        Context context = getContext();
        this.animShortMs = resources.getInteger(R.integer.anim_200ms);
        this.animMediumMs = resources.getInteger(R.integer.anim_300ms);
        this.animHalfSecMs = resources.getInteger(R.integer.anim_500ms);
        this.animLongMs = resources.getInteger(R.integer.anim_700ms);
        this.animOneSecMs = resources.getInteger(R.integer.anim_1000ms);
        this.animExtraLongMs = resources.getInteger(R.integer.anim_1500ms);
        // The five paints differ only in color; each is an anti-aliased stroke of the current
        // width.
        this.bgPaint = new Paint();
        this.bgPaint.setColor(ContextCompat.getColor(context, R.color.bg));
        this.bgPaint.setStrokeWidth((float) this.stroke);
        this.bgPaint.setStyle(Paint.Style.STROKE);
        this.bgPaint.setAntiAlias(true);
        this.stablePaint = new Paint();
        this.stablePaint.setColor(ContextCompat.getColor(context, R.color.black_12op));
        this.stablePaint.setStrokeWidth((float) this.stroke);
        this.stablePaint.setStyle(Paint.Style.STROKE);
        this.stablePaint.setAntiAlias(true);
        this.deltaStartPaint = new Paint();
        this.deltaStartPaint.setColor(ContextCompat.getColor(context, R.color.key_b));
        this.deltaStartPaint.setStrokeWidth((float) this.stroke);
        this.deltaStartPaint.setStyle(Paint.Style.STROKE);
        this.deltaStartPaint.setAntiAlias(true);
        this.deltaPaint = new Paint();
        this.deltaPaint.setColor(ContextCompat.getColor(context, R.color.key_b_36op));
        this.deltaPaint.setStrokeWidth((float) this.stroke);
        this.deltaPaint.setStyle(Paint.Style.STROKE);
        this.deltaPaint.setAntiAlias(true);
        this.radiusPaint = new Paint();
        this.radiusPaint.setColor(ContextCompat.getColor(context, R.color.key_c));
        this.radiusPaint.setStrokeWidth((float) this.stroke);
        this.radiusPaint.setStyle(Paint.Style.STROKE);
        this.radiusPaint.setAntiAlias(true);
    }

    /**
     * Arcs are drawn in a fixed order, so the offset arc, then the radius arc, paints over earlier
     * arcs where they overlap; children are drawn after onDraw and appear on top.
     */
    protected void onDraw(Canvas canvas) {
        float width = (float) getWidth();
        float height = (float) getHeight();
        // Recorded once; later size changes are measured against it in onSizeChanged.
        if (this.firstRef < 1 && height > 0.0f) {
            this.firstRef = (int) height;
        }
        // Inset by half the stroke so the stroke stays inside the view: 300 x 200 with stroke 10
        // gives 100 - 5 = 95. stroke / 2 is integer division, so stroke 11 also insets 5.
        float radius = (Math.min(width, height) / 2.0f) - ((float) (this.stroke / 2));
        // Centers the origin so arcBounds can be symmetric around 0.
        canvas.translate(width / 2.0f, height / 2.0f);
        this.arcBounds.set(-radius, -radius, radius, radius);
        // Angles are stored from twelve o'clock, drawArc counts from three o'clock
        float startArc = this.startAngle - 90.0f;
        float endArc = this.endAngle - 90.0f;
        float alignArc = this.alignAngle - 90.0f;
        float offsetArc = this.offsetAngle - 90.0f;
        float radiusArc = this.radiusAngle - 90.0f;
        this.stablePaint.setAlpha(this.arcAlpha);
        this.bgPaint.setAlpha(this.arcAlpha);
        this.deltaPaint.setAlpha(this.arcAlpha);
        this.deltaStartPaint.setAlpha(this.arcAlpha);
        this.radiusPaint.setAlpha(this.arcAlpha);
        canvas.drawArc(this.arcBounds, startArc, this.startSweep, false, this.stablePaint);
        canvas.drawArc(this.arcBounds, endArc, this.endSweep, false, this.bgPaint);
        canvas.drawArc(this.arcBounds, alignArc, this.alignSweep, false, this.deltaPaint);
        canvas.drawArc(this.arcBounds, offsetArc, this.offsetSweep, false, this.deltaStartPaint);
        canvas.drawArc(this.arcBounds, radiusArc, this.radiusSweep, false, this.radiusPaint);
        // Restores the original origin before super.onDraw.
        canvas.translate((-width) / 2.0f, (-height) / 2.0f);
        super.onDraw(canvas);
    }

    /**
     * Updates all five paints but does not invalidate, so the new width shows on the next redraw;
     * needs setupPaints to have run first.
     */
    public void setStrokeWidth(int width) {
        this.stroke = width;
        this.bgPaint.setStrokeWidth((float) this.stroke);
        this.stablePaint.setStrokeWidth((float) this.stroke);
        this.radiusPaint.setStrokeWidth((float) this.stroke);
        this.deltaStartPaint.setStrokeWidth((float) this.stroke);
        this.deltaPaint.setStrokeWidth((float) this.stroke);
    }

    /**
     * cancel runs before the listeners are removed, so a started animator still delivers
     * onAnimationCancel and onAnimationEnd to its listeners. After that, none of its callbacks can
     * write the fields again. Nothing here invalidates.
     */
    void resetAnimations() {
        if (this.endAnimator != null) {
            this.endAnimator.cancel();
            this.endAnimator.removeAllUpdateListeners();
            this.endAnimator.removeAllListeners();
        }
        if (this.deltaStartAnimator != null) {
            this.deltaStartAnimator.cancel();
            this.deltaStartAnimator.removeAllUpdateListeners();
            this.deltaStartAnimator.removeAllListeners();
        }
        if (this.stableSweepAnimator != null) {
            this.stableSweepAnimator.cancel();
            this.stableSweepAnimator.removeAllUpdateListeners();
            this.stableSweepAnimator.removeAllListeners();
        }
        if (this.deltaAnimator != null) {
            this.deltaAnimator.cancel();
            this.deltaAnimator.removeAllUpdateListeners();
            this.deltaAnimator.removeAllListeners();
        }
        if (this.rotationAnimator != null) {
            this.rotationAnimator.cancel();
            this.rotationAnimator.removeAllUpdateListeners();
            this.rotationAnimator.removeAllListeners();
        }
        if (this.mAlphaAnimator != null) {
            this.mAlphaAnimator.cancel();
            this.mAlphaAnimator.removeAllUpdateListeners();
            this.mAlphaAnimator.removeAllListeners();
        }
        if (this.radiusAnimator != null) {
            this.radiusAnimator.cancel();
            this.radiusAnimator.removeAllUpdateListeners();
            this.radiusAnimator.removeAllListeners();
        }
        // Also stops any view Animation set on this view, which the ValueAnimator fields do not
        // cover.
        clearAnimation();
        // animateOffset and animateRadiusSweep then grow from 0 again, since they start from the
        // current sweep.
        this.startAngle = 0.0f;
        this.startSweep = 0.0f;
        this.endAngle = 0.0f;
        this.endSweep = 0.0f;
        this.offsetAngle = 0.0f;
        this.offsetSweep = 0.0f;
        this.alignAngle = 0.0f;
        this.alignSweep = 0.0f;
        this.radiusAngle = 0.0f;
        this.radiusSweep = 0.0f;
        this.arcAlpha = 255;
    }

    /**
     * Only this arc takes a start delay. startAngle changes at once, while startSweep grows from 0
     * to sweep over duration. On each tick the caller's update listener runs after
     * StartSweepUpdateListener, so it sees the new value.
     */
    void animateStartSweep(int angle, int sweep, int duration, int delay, ValueAnimator.AnimatorUpdateListener animatorUpdateListener, AnimatorListenerAdapter animatorListenerAdapter) {
        this.startAngle = (float) angle;
        this.deltaStartAnimator = ValueAnimator.ofFloat(new float[]{0.0f, 1.0f});
        this.deltaStartAnimator.setDuration((long) duration);
        this.deltaStartAnimator.setStartDelay((long) delay);
        this.deltaStartAnimator.addUpdateListener(new StartSweepUpdateListener(this, sweep));
        if (animatorUpdateListener != null) {
            this.deltaStartAnimator.addUpdateListener(animatorUpdateListener);
        }
        if (animatorListenerAdapter != null) {
            this.deltaStartAnimator.addListener(animatorListenerAdapter);
        }
        this.deltaStartAnimator.start();
    }

    /**
     * Same pattern as animateStartSweep but without a delay; endSweep always grows from 0, not
     * from its current value.
     */
    void animateEndSweep(int angle, int sweep, int duration, ValueAnimator.AnimatorUpdateListener animatorUpdateListener, AnimatorListenerAdapter animatorListenerAdapter) {
        this.endAngle = (float) angle;
        this.endAnimator = ValueAnimator.ofFloat(new float[]{0.0f, 1.0f});
        this.endAnimator.setDuration((long) duration);
        this.endAnimator.addUpdateListener(new EndSweepUpdateListener(this, sweep));
        if (animatorUpdateListener != null) {
            this.endAnimator.addUpdateListener(animatorUpdateListener);
        }
        if (animatorListenerAdapter != null) {
            this.endAnimator.addListener(animatorListenerAdapter);
        }
        this.endAnimator.start();
    }

    /**
     * Grows from the current offsetSweep, captured now and truncated to an int: offsetSweep 40 and
     * sweep 30 animate from 40 to 70.
     */
    void animateOffset(int angle, int sweep, int duration, ValueAnimator.AnimatorUpdateListener animatorUpdateListener, AnimatorListenerAdapter animatorListenerAdapter) {
        this.offsetAngle = (float) angle;
        int start = (int) this.offsetSweep;
        this.stableSweepAnimator = ValueAnimator.ofFloat(new float[]{0.0f, 1.0f});
        this.stableSweepAnimator.setDuration((long) duration);
        this.stableSweepAnimator.addUpdateListener(new OffsetUpdateListener(this, start, sweep));
        if (animatorUpdateListener != null) {
            this.stableSweepAnimator.addUpdateListener(animatorUpdateListener);
        }
        if (animatorListenerAdapter != null) {
            this.stableSweepAnimator.addListener(animatorListenerAdapter);
        }
        this.stableSweepAnimator.start();
    }

    /**
     * Moves the arc's start to angle 0 and plays backwards, so the fraction falls from 1 to 0.
     * start is chosen so that start + sweep equals the current offsetSweep, and the arc shrinks to
     * start. Example: offsetSweep 70 and sweep 30 give start 40, animating 70 down to 40.
     */
    void reverseOffset(int sweep, int duration, ValueAnimator.AnimatorUpdateListener animatorUpdateListener, AnimatorListenerAdapter animatorListenerAdapter) {
        this.offsetAngle = 0.0f;
        int start = ((int) this.offsetSweep) - sweep;
        this.stableSweepAnimator = ValueAnimator.ofFloat(new float[]{0.0f, 1.0f});
        this.stableSweepAnimator.setDuration((long) duration);
        this.stableSweepAnimator.addUpdateListener(new ReverseOffsetUpdateListener(this, start, sweep));
        if (animatorUpdateListener != null) {
            this.stableSweepAnimator.addUpdateListener(animatorUpdateListener);
        }
        if (animatorListenerAdapter != null) {
            this.stableSweepAnimator.addListener(animatorListenerAdapter);
        }
        this.stableSweepAnimator.reverse();
    }

    /**
     * Like animateOffset, but for the radius arc. The animator is kept in radiusAnimator, so
     * resetAnimations cancels it.
     */
    void animateRadiusSweep(int angle, int sweep, int duration, ValueAnimator.AnimatorUpdateListener animatorUpdateListener, AnimatorListenerAdapter animatorListenerAdapter) {
        this.radiusAngle = (float) angle;
        // Captured before starting, so radiusSweep 20 with sweep 60 ends at 80.
        int start = (int) this.radiusSweep;
        this.radiusAnimator = ValueAnimator.ofFloat(new float[]{0.0f, 1.0f});
        this.radiusAnimator.setDuration((long) duration);
        this.radiusAnimator.addUpdateListener(new RadiusUpdateListener(this, start, sweep));
        if (animatorUpdateListener != null) {
            this.radiusAnimator.addUpdateListener(animatorUpdateListener);
        }
        if (animatorListenerAdapter != null) {
            this.radiusAnimator.addListener(animatorListenerAdapter);
        }
        this.radiusAnimator.start();
    }

    /**
     * Always runs between 0 and sweep, ignoring the current alignSweep; with reverse true it
     * shrinks from sweep to 0.
     */
    void animateAlignSweep(int angle, int sweep, int duration, ValueAnimator.AnimatorUpdateListener animatorUpdateListener, AnimatorListenerAdapter animatorListenerAdapter, boolean reverse) {
        this.alignAngle = (float) angle;
        this.deltaAnimator = ValueAnimator.ofFloat(new float[]{0.0f, 1.0f});
        this.deltaAnimator.setDuration((long) duration);
        this.deltaAnimator.addUpdateListener(new AlignSweepUpdateListener(this, sweep));
        if (animatorUpdateListener != null) {
            this.deltaAnimator.addUpdateListener(animatorUpdateListener);
        }
        if (animatorListenerAdapter != null) {
            this.deltaAnimator.addListener(animatorListenerAdapter);
        }
        if (reverse) {
            this.deltaAnimator.reverse();
        } else {
            this.deltaAnimator.start();
        }
    }

    /**
     * Captures where the offset arc ends now and passes it to RotationUpdateListener. That
     * listener moves the arc's start from 0 to 360 while shrinking its sweep from this end to 0.
     * With offsetAngle 30 and offsetSweep 90, end is 120, so the first frame covers 0 to 120 and
     * keeps the same end point.
     */
    void animateRotation(int duration, ValueAnimator.AnimatorUpdateListener animatorUpdateListener, AnimatorListenerAdapter animatorListenerAdapter) {
        float end = this.offsetAngle + this.offsetSweep;
        this.rotationAnimator = ValueAnimator.ofFloat(new float[]{0.0f, 1.0f});
        this.rotationAnimator.setDuration((long) duration);
        this.rotationAnimator.addUpdateListener(new RotationUpdateListener(this, end));
        if (animatorUpdateListener != null) {
            this.rotationAnimator.addUpdateListener(animatorUpdateListener);
        }
        if (animatorListenerAdapter != null) {
            this.rotationAnimator.addListener(animatorListenerAdapter);
        }
        this.rotationAnimator.start();
    }

    /**
     * Alpha runs reversed, so arcAlpha falls from 255 to 0.
     */
    void animateFade(int duration, ValueAnimator.AnimatorUpdateListener animatorUpdateListener, AnimatorListenerAdapter animatorListenerAdapter) {
        animateAlpha(duration, animatorUpdateListener, animatorListenerAdapter, true);
    }

    /**
     * Private, so only animateFade calls it, always with reverse true; with reverse false arcAlpha
     * would rise from 0 to 255.
     */
    private void animateAlpha(int duration, ValueAnimator.AnimatorUpdateListener animatorUpdateListener, AnimatorListenerAdapter animatorListenerAdapter, boolean reverse) {
        this.mAlphaAnimator = ValueAnimator.ofFloat(new float[]{0.0f, 1.0f});
        this.mAlphaAnimator.setDuration((long) duration);
        this.mAlphaAnimator.addUpdateListener(new AlphaUpdateListener(this));
        if (animatorUpdateListener != null) {
            this.mAlphaAnimator.addUpdateListener(animatorUpdateListener);
        }
        if (animatorListenerAdapter != null) {
            this.mAlphaAnimator.addListener(animatorListenerAdapter);
        }
        if (reverse) {
            this.mAlphaAnimator.reverse();
        } else {
            this.mAlphaAnimator.start();
        }
    }

    /**
     * Passes the current height over the first recorded height: firstRef 400 and a new height of
     * 300 give 0.75. Skipped while firstRef is 0, which also avoids dividing by zero.
     */
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (this.firstRef > 0) {
            setTextScale(((float) h) / ((float) this.firstRef));
        }
    }

    /**
     * Stores the complement, so scale 0.3 gives insideScale 0.7. It then calls setTextScale with
     * 1, not with a height ratio.
     */
    public void setInsideScale(float scale) {
        this.insideScale = 1.0f - scale;
        setTextScale(1.0f);
    }

    /**
     * Receives the height ratio from onSizeChanged and 1 from setInsideScale.
     */
    protected abstract void setTextScale(float scale);
}
