/*
 * Keeps the estimated remaining minutes shown by a ResultView and lets callers adjust them.
 * remainingMinutes caches the value: onLoad or computeMinutes fill it from the live battery
 * estimate plus the saved estimate, setPercent, addMinutes and subtractMinutes derive a new figure
 * from it, and setMinutes shows that figure and, when saving, writes it back to
 * BatteryTimeManager. Requests for the charge or battery label made with no view attached are
 * remembered in two pending flags and replayed by attachView.
 */
package com.ixravel.batterysaver.ui.presenter;

import android.os.Bundle;
import android.util.Log;
import android.util.Pair;
import android.util.SparseArray;

import mortar.BasePresenter;
import mortar.bundler.BundleService;

import com.ixravel.batterysaver.R;
import com.ixravel.batterysaver.controllers.BatteryTimeManager;
import com.ixravel.batterysaver.service.BatteryStatus;
import com.ixravel.batterysaver.ui.widget.contract.ResultView;
import com.ixravel.batterysaver.ui.widget.util.FormatUtils;

/**
 * Presenter for the estimated remaining time
 */
public class RemainingPresenter extends BasePresenter {

    /**
     * 0 doubles as "not computed yet": getCurrentMinutes() and onLoad recompute whenever it is
     * 0.
     */
    private int remainingMinutes = 0;
    /**
     * Set when showChargeRemaining or showBatteryRemaining runs with no view; if both are set,
     * attachView replays only the charge label and leaves the battery flag for the next attach.
     */
    private boolean pendingChargeTime = false;
    private boolean pendingBatteryTime = false;

    @Override
    protected BundleService bundleServiceFor(Object view) {
        return extractBundle((ResultView) view);
    }

    public void showTimeOptions() {
        // Needs an attached ResultView, since getView() is cast and used without a check.
        int remainingTime = BatteryTimeManager.getInstance().getRemainingTime();

        SparseArray<String> resource = new SparseArray<>(6);
        // Each entry divides the remaining time by a fixed factor and rounds, e.g. 680 minutes
        // gives 100 under key 0 and 252 under key 2 (680 / 2.7 = 251.85).
        resource.put(0, formatTime(Math.round(remainingTime / 6.8f)));
        resource.put(2, formatTime(Math.round(remainingTime / 2.7f)));
        resource.put(4, formatTime(Math.round(remainingTime / 3.2f)));
        resource.put(3, formatTime(Math.round(remainingTime / 4.4f)));
        resource.put(5, formatTime(Math.round(remainingTime / 12.8f)));
        ((ResultView) getView()).showResults(resource);
    }

    /**
     * Joins the two parts returned by FormatUtils.toHoursAndMinutes with a colon.
     */
    private String formatTime(int minutes) {
        Pair<String, String> pair = FormatUtils.toHoursAndMinutes(minutes);
        return pair.first + ":" + pair.second;
    }

    public void setPercent(float percentStart) {
        // Scales the cached or freshly computed minutes, e.g. 200 minutes at 0.25 shows 50 without
        // saving; only a percent of exactly 1.0 saves, storing the full 200.
        final int minutes = Math.round(getCurrentMinutes() * percentStart);
        if (percentStart == 1.0f) {
            setMinutes(minutes, true);
        } else {
            setMinutes(minutes, false);
        }
    }

    public void addMinutes(float percent, int delta) {
        // Starts from the cache directly, not getCurrentMinutes, so a 0 cache is not recomputed;
        // e.g. cache 120, delta 60 and percent 0.5 shows 150, and a percent of 1.0 or more saves
        // 180.
        int minutes = Math.round(delta * percent);
        minutes = remainingMinutes + minutes;
        if (percent >= 1.0f) {
            setMinutes(minutes, true);
        } else {
            setMinutes(minutes, false);
        }
    }

    public void subtractMinutes(float percent, int delta) {
        // The share removed grows as percent falls: cache 120, delta 60 and percent 0.75 removes
        // 15 to show 105, while a percent of 0 or below removes all 60 and saves 60; the result
        // never drops below 1.
        int minutes = Math.round(delta * (1 - percent));
        minutes = remainingMinutes - minutes;
        minutes = Math.max(minutes, 1);
        if (percent <= 0.0f) {
            setMinutes(minutes, true);
        } else {
            setMinutes(minutes, false);
        }
    }

    private void applyDuration(int days, int hours, int minutes) {
        // For example (1, 2, 30) gives 1440 + 120 + 30 = 1590 minutes, and the result is always
        // saved.
        setMinutes(days * 24 * 60 + hours * 60 + minutes, true);
    }

    // save - whether the minutes are also stored in the model, not only displayed
    public void setMinutes(int minutes, boolean save) {
        // Nothing is shown or saved while getView() returns null, including the cached remainingMinutes.
        if (getView() != null) {
            ((ResultView) getView()).showPair(FormatUtils.toHoursAndMinutes(minutes));
            if (save) {
                // Only saved values reach the cache, so unsaved previews leave it alone and later
                // add or subtract calls start from the last saved figure.
                remainingMinutes = minutes;
                BatteryTimeManager.getInstance().setDisplayedTime(minutes);
                BatteryTimeManager.getInstance().saveEstimate();
            }
        }
    }

    private int getCurrentMinutes() {
        // return the cached value, if any
        if (remainingMinutes != 0) {
            return remainingMinutes;
        }

        BatteryTimeManager btm = BatteryTimeManager.getInstance();
        // return the remaining duration in minutes
        if (btm.isCharging() && btm.getCurrentService().level == 100) {
            return 0;
        } else {
            remainingMinutes = btm.getCurrentService().estimator.timeLeft.getMinutes();
            return remainingMinutes;
        }
    }

    /**
     * Needs an attached view; both callers check getView() before calling.
     */
    private void displayMinutes(int stringId) {
        ((ResultView) getView()).showLabel(stringId);
    }

    public void showChargeRemaining() {
        if (getView() != null) {
            // Shows and saves 0 minutes, which also puts remainingMinutes back to its "not
            // computed" value, so the next setPercent recomputes it.
            applyDuration(0, 0, 0);
            displayMinutes(R.string.charge_time_remaining);
        } else {
            pendingChargeTime = true;
        }
    }

    public void detachView() {
        dropView(getView());
    }

    public void showBatteryRemaining() {
        if (getView() != null) {
            applyDuration(0, 0, 0);
            displayMinutes(R.string.battery_time_remaining);
        } else {
            pendingBatteryTime = true;
        }
    }

    public void attachView(ResultView view) {
        // The view is taken first, so the replayed show call finds it attached and does not set
        // its pending flag again.
        super.takeView(view);

        if (pendingChargeTime) {
            pendingChargeTime = false;
            showChargeRemaining();
        } else if (pendingBatteryTime) {
            pendingBatteryTime = false;
            showBatteryRemaining();
        }
    }

    public void computeMinutes() {
        BatteryStatus currentService = BatteryTimeManager.getInstance()
                .getCurrentService();
        int savedEstimate = BatteryTimeManager.getInstance().getSavedEstimate();
        // Adds the saved estimate to the live one, e.g. 90 live plus 30 saved caches 120; nothing
        // is displayed here.
        remainingMinutes = currentService.estimator.timeLeft.getMinutes() + savedEstimate;
    }

    @Override
    protected void onLoad(Bundle bundle) {
        super.onLoad(bundle);
        // Recomputes only while the cache is still 0, so a value saved before loading is kept.
        if (remainingMinutes == 0) {
            computeMinutes();
        }
    }

    protected BundleService extractBundle(ResultView view) {
        Log.d("RemainingPresenter", "extractBundleService");
        return BundleService.getBundleService(view.getContext());
    }
}
