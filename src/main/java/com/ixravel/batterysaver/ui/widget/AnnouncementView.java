/*
 * A panel that shows an announcement and is dismissed with the done button or by dragging it
 * downward. After inflation, ButterKnife binds the child views and setupAnimations fetches the
 * MainViewPresenter from the context's system services, reads durations and the touch slop, and
 * starts the delayed pop-in of the icon and fade-in of the overlay. onInterceptTouchEvent takes
 * over a gesture once it moves mostly vertically past the slop, and onTouchEvent then moves the
 * panel and its top view with the finger. On release the panel either slides out or springs back.
 */
package com.ixravel.batterysaver.ui.widget;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ixravel.batterysaver.R;
import com.ixravel.batterysaver.ui.presenter.MainViewPresenter;

public class AnnouncementView extends LinearLayout {

    MainViewPresenter presenter;

    @InjectView(R.id.ann_top_view)
    public RelativeLayout mTopView;
    @InjectView(R.id.ann_bottom_view)
    public LinearLayout mBottomView;
    @InjectView(R.id.ann_overlay)
    public FrameLayout mOverlay;
    @InjectView(R.id.ann_message_icon)
    public ImageView mMsgImage;

    /**
     * lastX and lastY hold the previous event's local coordinates for telling vertical from
     * horizontal motion; startY is the raw screen Y that drag distance is measured from.
     */
    private float lastX, lastY;
    private int animDuration;
    private float touchSlop;
    /**
     * True once a vertical drag is recognised; cleared on up or cancel.
     */
    private boolean dragging;
    private float startY;

    public AnnouncementView(Context context) {
        super(context);
        inflate(context, R.layout.announcement_view, this);
        // No layout inflater calls onFinishInflate for a view made in code.
        onFinishInflate();
    }

    public AnnouncementView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // When built from XML, the layout inflater calls onFinishInflate afterwards, which injects
        // the views and starts the animations.
        inflate(context, R.layout.announcement_view, this);
    }

    @OnClick(R.id.ann_done_btn)
    public void doneClicked(Button btn) {
        slideOut();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.inject(this);
        setupAnimations();
    }

    private void setupAnimations() {
        presenter = (MainViewPresenter) getContext().getSystemService("main");
        Resources res = getResources();
        // animDuration is also used by slideOut and slideBack.
        animDuration = res.getInteger(R.integer.anim_300ms);
        int delay = res.getInteger(R.integer.anim_1000ms);

        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();

        // ViewPropertyAnimator starts on its own, so the icon grows to three times its size with
        // an overshoot once the delay has passed.
        mMsgImage.animate().setInterpolator(new OvershootInterpolator(2f)).
                scaleX(3f).scaleY(3f).
                setStartDelay(delay).setDuration(animDuration);
        mOverlay.animate().alpha(1.f).setStartDelay(delay).setDuration(animDuration);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = ev.getX();
                lastY = ev.getY();
                // Raw Y is relative to the screen, so it stays valid while this view is itself
                // translated during the drag.
                startY = ev.getRawY();
                return false;
            case MotionEvent.ACTION_MOVE:
                float x = ev.getX();
                float y = ev.getY();
                float diffX = Math.abs(x - lastX);
                float diffY = Math.abs(y - lastY);
                float yDiff = ev.getRawY() - startY;
                // Intercepts only when motion since the down event is more vertical than
                // horizontal and the raw vertical distance exceeds the slop; with a 16 px slop, 20
                // px down and 5 px across takes the gesture from the children.
                if (diffY > diffX && Math.abs(yDiff) > touchSlop) {
                    dragging = true;
                    // Resets the origin so the drag starts from zero where it was recognised
                    // instead of jumping by the slop.
                    startY = ev.getRawY();
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
        }

        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                float x = ev.getX();
                float y = ev.getY();

                float diffX = Math.abs(x - lastX);
                float diffY = Math.abs(y - lastY);
                float yDiff = ev.getRawY() - startY;

                // Also recognises a drag when touches reach this view directly, but only for
                // downward motion; yDiff is zeroed so the first frame does not jump.
                if (!dragging && diffY > diffX && Math.abs(yDiff) > touchSlop  && y >= lastY) {
                    dragging = true;
                    yDiff = 0;
                }

                // Movement above the start point is clamped, so the panel never rises above its
                // resting place.
                if (yDiff < 0) {
                    yDiff = 0;
                }

                if (dragging) {
                    // The top view follows by two thirds and the panel by half of the finger
                    // distance, e.g. 90 px of drag moves them 60 px and 45 px.
                    mTopView.setTranslationY(yDiff / 1.5f);
                    setTranslationY(yDiff / 2);
                }

                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // Dismisses only past seven times the slop; with a 16 px slop the panel must
                // exceed 112 px, about 224 px of finger travel since it moves at half speed.
                if (getTranslationY() > touchSlop*7) {
                    slideOut();
                } else {
                    slideBack();
                }
                break;
        }

        // Always consumes the event so later moves of the same gesture keep arriving here.
        return true;
    }

    private void slideBack() {
        // Returns both views to their resting position over the same duration used by slideOut.
        animate().setInterpolator(new AccelerateDecelerateInterpolator())
                .setDuration(animDuration).translationY(0);
        mTopView.animate().setInterpolator(new AccelerateDecelerateInterpolator())
                .setDuration(animDuration).translationY(0);
    }

    private void slideOut() {
        // Slides the panel and its top view down by the panel's height; AnnouncementHideListener
        // is attached to the panel's animation only.
        animate().setListener(new AnnouncementHideListener(this))
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .setDuration(animDuration)
                .translationY(getHeight());
        mTopView.animate().setInterpolator(new AccelerateDecelerateInterpolator())
                .setDuration(animDuration).translationY(getHeight());
    }
}
