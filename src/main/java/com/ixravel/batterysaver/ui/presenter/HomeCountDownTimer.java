/*
 * Delays hiding the home view's loading state until the countdown ends; ticks do nothing.
 */
package com.ixravel.batterysaver.ui.presenter;

import android.os.CountDownTimer;

import com.ixravel.batterysaver.ui.widget.contract.HomeView;

/**
 * Count down timer for the home view.
 */
class HomeCountDownTimer extends CountDownTimer {
    final CircleHomePresenter presenter;
    /**
     * This view is held directly, so onFinish acts on the view given at construction whatever the
     * presenter holds later.
     */
    final HomeView view;

    /**
     * Initialize with presenter, time and view.
     */
    HomeCountDownTimer(CircleHomePresenter presenter, long millisInFuture, long countDownInterval,
                       HomeView view) {
        super(millisInFuture, countDownInterval);
        this.presenter = presenter;
        this.view = view;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        view.hideLoading();
    }
}
