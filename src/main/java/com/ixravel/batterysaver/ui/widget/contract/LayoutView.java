package com.ixravel.batterysaver.ui.widget.contract;

import android.content.Context;

/**
 * Contract for a layout that shows progress, steps and gains, with a tablet switch.
 */
public interface LayoutView {

    void showProgress();

    void showStep(int stepCount);

    void hideProgress();

    void showGain(int stepCount);

    Context getContext();

    void setTabletLayout(boolean isTablet);
}
