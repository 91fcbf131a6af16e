/*
 * Contract through which a presenter drives the main screen. It covers the boost panel and its
 * per-step items, progress, status and boost results, the rate and disclaimer dialogs, messages
 * and the write-settings permission request. getContext exposes the implementer's Context to the
 * presenter.
 */
package com.ixravel.batterysaver.ui.widget.views;

import android.content.Context;

import com.ixravel.batterysaver.ui.widget.util.BoostType;

/**
 * The main screen as its presenter drives it: the boost panel, dialogs, status and disclaimer.
 */
public interface MainView {

    void showBoostView();

    void hideBoost(boolean completed);

    void openRateDialog();

    void showRateDialog(boolean forced);

    void showStatus();

    void showBoostCompleted();

    void showBoostResult();

    void showItem(BoostType boostType);

    void hideItem();

    void showMessage(String title, String message);

    void showBoostCount();

    void showStatusDetails();

    void showProgress(int progress);

    void showDisclaimer();

    void dismissDisclaimer();

    void requestWriteSettingsPermission();

    Context getContext();
}
