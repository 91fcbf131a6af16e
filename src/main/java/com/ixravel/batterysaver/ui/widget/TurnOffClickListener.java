/*
 * Sends a debounced click on an ExtendView button to its turnOffClicked handler, after casting the
 * clicked view to Button; the base class's onClick calls doClick and ignores repeat clicks that
 * come too soon.
 */
package com.ixravel.batterysaver.ui.widget;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * A {@linkplain butterknife.internal.DebouncingOnClickListener debouncing on click listener} for
 * {@link com.ixravel.batterysaver.ui.widget.ExtendView ExtendView} injections.
 */
class TurnOffClickListener extends DebouncingOnClickListener {
  TurnOffClickListener(ExtendView$$ViewInjector injector, ExtendView view, ButterKnife.Finder finder) {
    this.view = view;
    this.finder = finder;
    this.injector = injector;
  }

  final ExtendView$$ViewInjector injector;

  final ExtendView view;

  final ButterKnife.Finder finder;

  @Override
  public void doClick(android.view.View view) {
    // castParam casts the view to the handler's parameter type; the method names and indexes only
    // label the error raised when that cast fails.
    this.view.turnOffClicked(finder.<android.widget.Button>castParam(view, "doClick", 0, "turnOffClicked", 0));
  }
}
