/*
 * Passes home-circle updates to the attached HomeView. Finish and timer requests made while no
 * view is attached are stored, and attachView replays them. setProgress, finishView and startTimer
 * cope with a missing view. updateText, showResult, addMinutes and subtractMinutes use getView's
 * result directly, so they expect a view to be attached.
 */
package com.ixravel.batterysaver.ui.presenter;

import android.util.Log;

import com.ixravel.batterysaver.ui.widget.contract.HomeView;

public class CircleHomePresenter extends mortar.BasePresenter {
    /**
     * These flags are true while a finishView or startTimer call waits for a view; attachView
     * clears each one as it replays it.
     */
    private boolean pendingFinish;
    private boolean pendingTimer;

    public CircleHomePresenter() {
        pendingFinish = false;
        pendingTimer = false;
    }

    @Override
    protected mortar.bundler.BundleService bundleServiceFor(Object view) {
        return getBundleService((HomeView) view);
    }

    public void updateText(String title, String message) {
        HomeView homeView = (HomeView) getView();
        homeView.setSummary(title, message);
    }

    public void setProgress(int progress, boolean animate) {
        HomeView homeView = (HomeView) getView();
        if (homeView != null) {
            homeView.setProgressAnimated(progress, animate);
        }
    }

    public void showResult() {
        HomeView homeView = (HomeView) getView();
        homeView.onBoostComplete();
    }

    public void finishView() {
        HomeView homeView = (HomeView) getView();
        if (homeView != null) {
            homeView.showLoading();
        } else {
            // View is not attached yet
            pendingFinish = true;
        }
    }

    public void startTimer() {
        HomeView homeView = (HomeView) getView();
        if (homeView != null) {
            homeView.hideLoading();
        } else {
            // View is not attached yet
            pendingTimer = true;
        }
    }

    public void addMinutes(int minutes) {
        HomeView homeView = (HomeView) getView();
        homeView.addMinutes(minutes);
    }

    public void subtractMinutes(int minutes) {
        HomeView homeView = (HomeView) getView();
        homeView.subtractMinutes(minutes);
    }

    public void attachView(HomeView view) {
        super.takeView(view);

        // If both were requested, showLoading runs first and the timer then hides the loading.
        if (pendingFinish) {
            pendingFinish = false;
            view.showLoading();
        }
        if (pendingTimer) {
            pendingTimer = false;
            // The countdown runs 100 ms with one 100 ms interval and hides the loading in
            // onFinish, so a replayed timer hides it about 100 ms after the view is attached
            // rather than at once.
            new HomeCountDownTimer(this, 100L, 100L, view).start();
        }
    }

    public void detachView() {
        dropView(getView());
    }

    protected mortar.bundler.BundleService getBundleService(HomeView view) {
        Log.d("CircleHomePresenter", "extractBundleService");
        return mortar.bundler.BundleService.getBundleService(view.getContext());
    }
}
