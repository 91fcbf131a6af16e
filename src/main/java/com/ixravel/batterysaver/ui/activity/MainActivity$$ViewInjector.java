package com.ixravel.batterysaver.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixravel.batterysaver.R;
import com.ixravel.batterysaver.ui.widget.AnnouncementView;
import com.ixravel.batterysaver.ui.widget.CircleViewBoost;
import com.ixravel.batterysaver.ui.widget.CircleViewHome;
import com.ixravel.batterysaver.ui.widget.ControlsView;
import com.ixravel.batterysaver.ui.widget.ExtendView;
import com.ixravel.batterysaver.ui.widget.RemainingView;

public class MainActivity$$ViewInjector implements ButterKnife.Injector<MainActivity> {
    @Override
    public void inject(ButterKnife.Finder finder, final MainActivity target, Object source) {
        // Each field is a required view: the lookup fails if the layout lacks the id, and the cast
        // expects the declared view type.
        target.mRootLayout = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.main_root_layout, "field 'mRootLayout'"), R.id.main_root_layout, "field 'mRootLayout'");
        target.mMainContainer = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.main_container, "field 'mMainContainer'"), R.id.main_container, "field 'mMainContainer'");
        target.mCircleContainer = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.main_circle_container, "field 'mCircleContainer'"), R.id.main_circle_container, "field 'mCircleContainer'");
        target.mRemainingContainer = (RemainingView) finder.castView((View) finder.findRequiredView(source, R.id.main_remaining, "field 'mRemainingContainer'"), R.id.main_remaining, "field 'mRemainingContainer'");
        target.mControlsContainer = (ControlsView) finder.castView((View) finder.findRequiredView(source, R.id.main_controls, "field 'mControlsContainer'"), R.id.main_controls, "field 'mControlsContainer'");
        target.mCircleViewHome = (CircleViewHome) finder.castView((View) finder.findRequiredView(source, R.id.main_circle_home, "field 'mCircleViewHome'"), R.id.main_circle_home, "field 'mCircleViewHome'");
        target.mCircleViewBoost = (CircleViewBoost) finder.castView((View) finder.findRequiredView(source, R.id.main_circle_boost, "field 'mCircleViewBoost'"), R.id.main_circle_boost, "field 'mCircleViewBoost'");
        target.mCircleReward = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.main_circle_reward, "field 'mCircleReward'"), R.id.main_circle_reward, "field 'mCircleReward'");
        target.mExtendContainer = (ExtendView) finder.castView((View) finder.findRequiredView(source, R.id.main_extend, "field 'mExtendContainer'"), R.id.main_extend, "field 'mExtendContainer'");
        target.mDisclaimerContainer = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.main_disclaimer, "field 'mDisclaimerContainer'"), R.id.main_disclaimer, "field 'mDisclaimerContainer'");
        target.mDisclaimerText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.main_disclaimer_text, "field 'mDisclaimerText'"), R.id.main_disclaimer_text, "field 'mDisclaimerText'");
        target.mDisclaimerAction = (Button) finder.castView((View) finder.findRequiredView(source, R.id.main_disclaimer_action, "field 'mDisclaimerAction'"), R.id.main_disclaimer_action, "field 'mDisclaimerAction'");
        target.mAnnouncement = (AnnouncementView) finder.castView((View) finder.findRequiredView(source, R.id.main_announcement, "field 'mAnnouncement'"), R.id.main_announcement, "field 'mAnnouncement'");
        target.mToolbar = (Toolbar) finder.castView((View) finder.findRequiredView(source, R.id.main_toolbar, "field 'mToolbar'"), R.id.main_toolbar, "field 'mToolbar'");
        View view = (View) finder.findRequiredView(source, R.id.main_close, "field 'mCloseBtn' and method 'closeBtnClicked'");
        target.mCloseBtn = (ImageButton) finder.castView(view, R.id.main_close, "field 'mCloseBtn'");
        view.setOnClickListener(new CloseButtonListener(this, target, finder));
    }

    @Override
    public void reset(MainActivity target) {
        target.mRootLayout = null;
        target.mMainContainer = null;
        target.mCircleContainer = null;
        target.mRemainingContainer = null;
        target.mControlsContainer = null;
        target.mCircleViewHome = null;
        target.mCircleViewBoost = null;
        target.mCircleReward = null;
        target.mExtendContainer = null;
        target.mDisclaimerContainer = null;
        target.mDisclaimerText = null;
        target.mDisclaimerAction = null;
        target.mAnnouncement = null;
        target.mToolbar = null;
        target.mCloseBtn = null;
    }
}
