package com.ixravel.batterysaver.ui.widget.contract;

import android.content.Context;

/**
 * Contract for the home view: progress, summary, messages, loading state and boost completion.
 */
public interface HomeView {

    void setProgress(int percentage);

    void setProgressAnimated(int percentage, boolean animated);

    void setSummary(String title, String body);

    void showMessage(int message);

    void showLoading();

    void hideLoading();

    void onBoostComplete();

    Context getContext();
}
