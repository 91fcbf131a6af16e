package com.ixravel.batterysaver.ui.widget.contract;

import android.content.Context;

/**
 * Contract for the home view: progress, summary, minutes added and taken off, loading state and
 * boost completion.
 */
public interface HomeView {

    void addMinutes(int minutes);

    void setProgressAnimated(int percentage, boolean animated);

    void setSummary(String title, String body);

    void subtractMinutes(int minutes);

    void showLoading();

    void hideLoading();

    void onBoostComplete();

    Context getContext();
}
