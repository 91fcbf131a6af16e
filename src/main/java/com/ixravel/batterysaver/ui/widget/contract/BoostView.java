package com.ixravel.batterysaver.ui.widget.contract;

import android.content.Context;

import com.ixravel.batterysaver.ui.widget.util.BoostType;

/**
 * Contract for the boost circle: it sets, shows and cancels the boost, and applies or skips a step.
 */
public interface BoostView {

    void setBoost(BoostType type, int gain);

    void cancelBoost();

    void showBoost();

    void applyStep();

    void skipStep();

    Context getContext();
}
