package com.ixravel.batterysaver.ui.activity;

import android.content.res.Resources;
import android.graphics.Point;
import android.os.Build;
import android.view.Display;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.ixravel.batterysaver.R;
import com.ixravel.batterysaver.controllers.BatteryTimeManager;
import com.ixravel.batterysaver.ui.widget.util.DisplayUtils;

/**
 * Sizes the main screen's circles and containers from the display size once the circle container
 * has been laid out, so measured heights such as the controls container's are available.
 */
class ActivityLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final MainActivity activity;

    /**
     * Initialize with activity.
     */
    ActivityLayoutListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Calculate layout after it's inflated.
     */
    @Override
    public void onGlobalLayout() {
        // Unregister so this is only done once
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            //noinspection deprecation
            activity.mCircleContainer.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        } else {
            // The listener is removed first, so this runs once; the layout-param changes below
            // trigger another layout pass that would otherwise call it again.
            activity.mCircleContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }

        Display display = activity.getWindowManager().getDefaultDisplay();
        Point displayPt = new Point();
        display.getSize(displayPt);
        // Sizes come from the whole display, not from any view, so the heights subtracted below
        // are taken off the full screen height.
        final int availableHeight = displayPt.y;
        final int availableWidth = displayPt.x;

        Resources res = activity.getResources();

        // Side margins for tablets in landscape
        if (res.getBoolean(R.bool.isTablet) && availableWidth > availableHeight) {
            // Example: a 1280x800 landscape tablet gets (1280-800)/2 = 240 px on each side,
            // leaving a content width equal to the height.
            int handleWidth = Math.round((availableWidth - availableHeight) / 2f);
            FrameLayout.LayoutParams containerParams =
                    (FrameLayout.LayoutParams) activity.mRootLayout.getLayoutParams();
            containerParams.setMargins(handleWidth, 0, handleWidth, 0);
            activity.mRootLayout.setLayoutParams(containerParams);
        }

        // Place the circle container below the remaining time header
        LinearLayout.LayoutParams circleParams = (LinearLayout.LayoutParams)
                activity.mCircleContainer.getLayoutParams();
        circleParams.setMargins(0, activity.mRemainingContainer.getHeaderHeight(), 0, 0);
        activity.mCircleContainer.setLayoutParams(circleParams);

        // Height left for the circle
        int heightDiff = availableHeight - activity.mRemainingContainer.getHeaderHeight()
                - (int) activity.marginPx * 2 - activity.mControlsContainer.getHeight()
                - (int) activity.marginPx;
        // If there is enough height then add spacing for tablets
        int centerSpacing = 0;
        // heightDiff is the height left after the header, the controls and three margins. Half the
        // screen height is the cap for the circle, and anything above it becomes spacing.
        int maxHeight = availableHeight / 2;
        if (res.getBoolean(R.bool.isTablet) && heightDiff > maxHeight) {
            // The tablet layout is set explicitly either way, so an earlier setting does not carry
            // over when there is no spare height.
            activity.controlsPresenter.setTabletLayout(true);
        } else {
            activity.controlsPresenter.setTabletLayout(false);
        }
        if (heightDiff > maxHeight) {
            // Half the extra height is placed at top and bottom
            centerSpacing = Math.round((heightDiff - maxHeight) / 2f);
            // Example: a screen height of 1000 with heightDiff 700 gives a cap of 500 and
            // centerSpacing 100, so the circle area becomes 700 - 200 = 500.
            activity.mCircleContainer.setPadding(0, centerSpacing, 0, centerSpacing);
            // Move remaining time container down half of this spacing and
            //  controls container up all the spacing
            activity.mRemainingContainer.setTranslationY((int) (centerSpacing / 2f));
            activity.mControlsContainer.setTranslationY(-centerSpacing);
            // After this, heightDiff equals maxHeight, give or take one pixel from rounding.
            heightDiff -= (2 * centerSpacing);
        }

        // Stroke width and inside scale of the circles
        activity.mCircleViewHome
                .setStrokeWidth(res.getDimensionPixelSize(R.dimen.circle_stroke_width));
        activity.mCircleViewHome.setInsideScale(res.getInteger(R.integer.inside_circle_scale)
                / 100f);
        activity.mCircleViewBoost
                .setStrokeWidth(res.getDimensionPixelSize(R.dimen.circle_stroke_width));
        activity.mCircleViewBoost.setInsideScale(res.getInteger(R.integer.inside_circle_scale)
                / 100f);

        // Reward circle is 16/13 of the circle size
        FrameLayout.LayoutParams rewardParams =
                (FrameLayout.LayoutParams) activity.mCircleReward.getLayoutParams();
        // Example: heightDiff 650 gives a reward circle of 650 * 16 / 13 = 800 px.
        int rewardSize = (int) (heightDiff * 1.2307693f);
        rewardParams.height = rewardSize;
        rewardParams.width = rewardSize;
        activity.mCircleReward.setLayoutParams(rewardParams);

        // Width of the circle views is the height left for the circle
        FrameLayout.LayoutParams circleViewParams =
                (FrameLayout.LayoutParams) activity.mCircleViewHome.getLayoutParams();
        // Only the width changes. Both circle views get this same params object, so a later change
        // to it affects both.
        circleViewParams.width = heightDiff;
        activity.mCircleViewHome.setLayoutParams(circleViewParams);
        activity.mCircleViewBoost.setLayoutParams(circleViewParams);

        // For tablets give remaining time a maximum width of 400dp
        if (res.getBoolean(R.bool.isTablet)) {
            // Remaining Container
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)
                    activity.mRemainingContainer.getLayoutParams();
            int maxWidth = Math.round(DisplayUtils.dpToPx(400));
            // Capped at the display width, so the container never exceeds the screen.
            layoutParams.width = Math.min(maxWidth, availableWidth);
            activity.mRemainingContainer.setLayoutParams(layoutParams);

            // Extend Container
            layoutParams = (FrameLayout.LayoutParams)
                    activity.mExtendContainer.getLayoutParams();
            maxWidth = Math.round(DisplayUtils.dpToPx(500));
            layoutParams.width = Math.min(maxWidth, availableWidth);
            activity.mExtendContainer.setLayoutParams(layoutParams);

            activity.mRemainingContainer.setTabletLayout(availableHeight);
        }

        // Shift extend container down by its height
        activity.mExtendContainer.setTranslationY(activity.mExtendContainer.getHeight());

        // Example: a 640 px reward circle is raised by 60 px. Adding centerSpacing keeps it level
        // with the padded circle container.
        int topOffset = rewardParams.height * 60 / 640;
        activity.mCircleReward.setTranslationY(
                activity.mRemainingContainer.getHeaderHeight() - topOffset
                + centerSpacing);

        // Half the remaining container's button height. The circle container starts lifted by this
        // amount only in the low power state.
        activity.chargingTranslation = activity.mRemainingContainer.getButtonHeight() / 2;
        if (BatteryTimeManager.getInstance().isCharging()) {
            activity.mCircleContainer.setTranslationY(-activity.chargingTranslation);
        }

        // Set disclaimer translation while it is visible, then hide it
        activity.mDisclaimerContainer.setVisibility(View.VISIBLE);
        activity.mDisclaimerContainer.setTranslationY(
                activity.mDisclaimerContainer.getHeight());
        activity.mDisclaimerContainer.setVisibility(View.GONE);

        activity.mainPresenter.checkDisclaimer();
    }
}
