/*
 * Custom layout that shows a remaining-time estimate as hours and minutes under a switching label,
 * with a usage panel that slides below the header. After inflation, onFinishInflate binds the
 * children, looks up the remaining and main presenters, sets the label fades and fades the whole
 * view in. While the view is in a window, the remaining presenter is attached and can call
 * showPair, showLabel and showResults. A header tap asks the main presenter to show status when
 * panelOpen is false and hides the panel when it is true.
 */
package com.ixravel.batterysaver.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.util.Pair;
import android.util.SparseArray;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ixravel.batterysaver.R;
import com.ixravel.batterysaver.ui.presenter.MainViewPresenter;
import com.ixravel.batterysaver.ui.presenter.RemainingPresenter;
import com.ixravel.batterysaver.ui.widget.contract.ResultView;
import com.ixravel.batterysaver.util.Analytics;

public class RemainingView extends LinearLayout implements ResultView {

    /**
     * Supplies the child views that mLabel switches between; it is set as the factory in
     * initViews.
     */
    private final ViewSwitcher.ViewFactory labelFactory = new TextViewFactory(this) ;

    @InjectView(R.id.remaining_time)
    public LinearLayout mTime;

    @InjectView(R.id.remaining_time_hours)
    public TextView mTimeHours;

    @InjectView(R.id.remaining_time_minutes)
    public TextView mTimeMinutes;

    @InjectView(R.id.remaining_label)
    public TextSwitcher mLabel;

    @InjectView(R.id.remaining_open)
    public ImageButton mOpenUsageButton;

    @InjectView(R.id.remaining_close)
    public ImageButton mCloseUsageButton;

    @InjectView(R.id.remaining_usage_panel)
    public LinearLayout mUsageContainer;

    @InjectView(R.id.usage_call)
    public TextView mUsageCall;

    @InjectView(R.id.usage_wifi)
    public TextView mUsageWifi;

    @InjectView(R.id.usage_video)
    public TextView mUsageVideo;

    @InjectView(R.id.usage_audio)
    public TextView mUsageAudio;

    @InjectView(R.id.usage_game)
    public TextView mUsageGame;

    @InjectView(R.id.remaining_header)
    public RelativeLayout mHeader;

    private RemainingPresenter remainingManager;
    MainViewPresenter mainManager;

    /**
     * Available content height, set only by setTabletLayout and used in showResults to place the
     * panel halfway down the free space.
     */
    private int contentHeight = 0;

    /**
     * Current label string: initViews sets a default and showLabel replaces it.
     */
    String labelText;

    private boolean tabletLayout = false;

    /**
     * Flipped on every accepted header tap and cleared on panel taps. showResults and hideUsage do
     * not change it.
     */
    private boolean panelOpen = false;
    /**
     * Read from a resource in initViews and used as the panel's hide duration.
     */
    private int animDuration;

    public RemainingView(Context context) {
        super(context);
        inflate(context, R.layout.remaining_view, this);
        // No layout inflater calls onFinishInflate for a view made in code.
        onFinishInflate();
    }

    /**
     * The layout inflater calls onFinishInflate for a view built from XML, so it is not called
     * here.
     */
    public RemainingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.remaining_view, this);
    }

    private void initViews() {

        remainingManager = (RemainingPresenter) getContext().getSystemService("remaining");
        mainManager = (MainViewPresenter) getContext().getSystemService("main");

        animDuration = getResources().getInteger(R.integer.anim_200ms);

        //Label
        mLabel.setFactory(labelFactory);
        Animation in = AnimationUtils.loadAnimation(getContext(),
                R.anim.fade_in);
        Animation out = AnimationUtils.loadAnimation(getContext(),
                R.anim.fade_out);
        mLabel.setInAnimation(in);
        mLabel.setOutAnimation(out);

        // Hours and minutes both show the same placeholder until the presenter sends a real pair.
        showPair(new Pair<String, String>(
                getResources().getString(R.string.default_remaining_time),
                getResources().getString(R.string.default_remaining_time)));

        labelText = getResources().getString(R.string.battery_time_remaining);

        // The view starts transparent and fades in over 700 ms after a 300 ms delay, so it reaches
        // full opacity about 1000 ms later.
        setAlpha(0f);
        animate().setStartDelay(300).setDuration(700).alpha(1f);
    }

    /**
     * Returns 0 until the view has been laid out.
     */
    public int getHeaderHeight() {
        return mHeader.getHeight();
    }

    public int getButtonHeight() {
        // Uses the taller of the two buttons: heights 40 and 48 give 48.
        return Math.max(mCloseUsageButton.getHeight(), mOpenUsageButton.getHeight());
    }

    @OnClick(R.id.remaining_header)
    public void openPanelClick(View v) {
        // Taps are ignored while mainManager.isBoostShown() is true.
        if (!mainManager.isBoostShown()) {
            // When closed, the panel is not opened here; the main presenter is asked to show
            // status. panelOpen flips in both branches, so it records the taps, not whether
            // showResults actually ran.
            if (!panelOpen) {
                mainManager.showStatus();
            }
            else {
                hideUsage();
            }
            panelOpen = !panelOpen;
        }
    }

    @OnClick(R.id.remaining_usage_panel)
    public void usagesClick(View v) {
        // Hides even if the panel is already hidden, and resets panelOpen so the next header tap
        // takes the open branch.
        if (!mainManager.isBoostShown()) {
            hideUsage();
            panelOpen = false;
        }
    }

    @Override
    public void showResults(SparseArray<String> values) {
        // Keys 0, 2, 3, 4 and 5 fill the five rows, key 1 is not shown, and a missing key shows
        // the default text.
        String emptyValue = getResources().getString(R.string.default_remaining_time_complete);
        mUsageCall.setText(values.get(0, emptyValue));
        mUsageWifi.setText(values.get(2, emptyValue));
        mUsageVideo.setText(values.get(3, emptyValue));
        mUsageAudio.setText(values.get(4, emptyValue));
        mUsageGame.setText(values.get(5, emptyValue));

        // gap is the Y translation the panel slides to, the header height unless the tablet branch
        // raises it.
        int gap = mHeader.getHeight();

        if (tabletLayout) {
            // Example: contentHeight 1000 and panel height 400 give 300. With a header of 100, the
            // panel jumps to 200 and then animates to 300.
            int availableSpace = (contentHeight - mUsageContainer.getHeight()) / 2;

            // If the free space is not larger than the header, the panel ends at the header height
            // as on phones.
            if (availableSpace > gap) {
                mUsageContainer.setTranslationY(availableSpace - gap);
                gap = availableSpace;
            }
        }

        mUsageContainer.setAlpha(0f);

        // The view's animator is shared with hideUsage, so each call sets its own end listener,
        // replacing the other's.
        mUsageContainer.animate().setListener(new ShowUsageEndListener(this))
                .setInterpolator(new OvershootInterpolator())
                .setDuration(100).alpha(1f).translationY(gap);

        Analytics.trackScreen("Time estimates");
        Analytics.trackEvent("Time estimates", "open");
    }

    @Override
    public void showLabel(int resId) {
        labelText = getResources().getString(resId);
        mLabel.setText(labelText);

        // Only the charge-time label hides the open and close buttons and makes the header
        // unclickable; any other id restores both.
        if (resId == R.string.charge_time_remaining) {
            // The buttons are hidden by alpha only, so they keep their place in the layout.
            mCloseUsageButton.setAlpha(0f);
            mOpenUsageButton.setAlpha(0f);
            mHeader.setClickable(false);
        }
        else {
            mCloseUsageButton.setAlpha(1f);
            mOpenUsageButton.setAlpha(1f);
            mHeader.setClickable(true);
        }

    }

    /**
     * Takes effect only on later showResults calls, and nothing here sets tabletLayout back to
     * false.
     */
    public void setTabletLayout(int height) {
        this.contentHeight = height;
        tabletLayout = true;
    }

    private void hideUsage() {
        // Fades out and returns to translation 0 over animDuration before HideUsageEndListener
        // runs.
        mUsageContainer.animate().setListener(new HideUsageEndListener(this))
                .setDuration(animDuration).alpha(0f).translationY(0f);

        Analytics.trackScreen("Home");
        Analytics.trackEvent("Time estimates", "close");
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Log.d("RemainingView", "onAttachedToWindow");
        remainingManager.attachView(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Log.d("RemainingView", "onDetachedFromWindow");
        remainingManager.dropView(this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding must come first because initViews uses mLabel, mTimeHours and mTimeMinutes.
        ButterKnife.inject(this);
        initViews();
    }

    @Override
    public void showPair(Pair<String, String> pair) {
        // first goes to the hours field and second to the minutes field.
        mTimeHours.setText(pair.first);
        mTimeMinutes.setText(pair.second);

    }
}
