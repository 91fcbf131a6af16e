/*
 * Routes a click to MainActivity.closeBtnClicked with the clicked view cast to ImageButton; the
 * ButterKnife debouncing base drops a repeat click that arrives before the previous one has been
 * dispatched.
 */
package com.ixravel.batterysaver.ui.activity;

import android.view.View;
import android.widget.ImageButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

class CloseButtonListener extends DebouncingOnClickListener {
    final MainActivity$$ViewInjector injector;
    final MainActivity activity;
    final ButterKnife.Finder finder;

    CloseButtonListener(MainActivity$$ViewInjector injector, MainActivity activity,
                        ButterKnife.Finder finder) {
        this.injector = injector;
        this.activity = activity;
        this.finder = finder;
    }

    @Override
    public void doClick(final View view) {
        // castParam does the cast and, on a type mismatch, fails with a message naming doClick and
        // closeBtnClicked argument 0.
        activity.closeBtnClicked((ImageButton) finder.castParam(view,
                "doClick", 0, "closeBtnClicked", 0));
    }
}
