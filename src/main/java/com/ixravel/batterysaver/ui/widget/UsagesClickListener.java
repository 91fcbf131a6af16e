/*
 * Click listener built by the RemainingView view injector. The ButterKnife debouncing base ignores
 * rapid repeat clicks and forwards each accepted one to RemainingView.usagesClick.
 */
package com.ixravel.batterysaver.ui.widget;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class UsagesClickListener extends DebouncingOnClickListener {
    final RemainingView remainingView;
    final RemainingView$$ViewInjector injector;

    UsagesClickListener(RemainingView$$ViewInjector injector, RemainingView remainingView) {
        this.injector = injector;
        this.remainingView = remainingView;
    }

    public void doClick(View view) {
        this.remainingView.usagesClick(view);
    }
}
