package com.ixravel.batterysaver.ui.widget.contract;

import android.content.Context;
import android.util.Pair;
import android.util.SparseArray;

/**
 * Contract for a view that shows results, a single pair, or a label.
 */
public interface ResultView {

    void showResults(SparseArray<String> results);

    void showPair(Pair<String, String> pair);

    void showLabel(int labelRes);

    Context getContext();
}
