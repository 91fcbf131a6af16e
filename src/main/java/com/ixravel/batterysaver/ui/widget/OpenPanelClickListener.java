/*
 * Click listener built by the RemainingView view injector. The ButterKnife debouncing base ignores
 * rapid repeat clicks and forwards each accepted one to RemainingView.openPanelClick.
 */
package com.ixravel.batterysaver.ui.widget;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class OpenPanelClickListener extends DebouncingOnClickListener {
    final RemainingView remainingView;
    final RemainingView$$ViewInjector injector;

    OpenPanelClickListener(RemainingView$$ViewInjector injector, RemainingView remainingView) {
        this.injector = injector;
        this.remainingView = remainingView;
    }

    public void doClick(View view) {
        this.remainingView.openPanelClick(view);
    }
}
