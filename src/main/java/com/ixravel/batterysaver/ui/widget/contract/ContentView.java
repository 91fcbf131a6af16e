/*
 * Contract for a view that shows one BoostItem and exposes its Context.
 */
package com.ixravel.batterysaver.ui.widget.contract;

import android.content.Context;

import com.ixravel.batterysaver.ui.widget.util.BoostItem;

public interface ContentView {

    void setViewContent(BoostItem item);

    Context getContext();
}
