package com.ixravel.batterysaver.ui.widget.contract;

import android.content.Context;

import com.ixravel.batterysaver.ui.widget.util.BoostType;

/**
 * Contract for a view that sets, starts, stops, resets and finishes boosts.
 */
public interface BoostView {

    void setBoost(BoostType type, int delay);

    void startBoost();

    void stopBoost();

    void resetBoost();

    void finishBoost();

    Context getContext();
}
