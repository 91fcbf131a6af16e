/*
 * Sends a debounced click on a ControlsView image to its openPanelClick handler, after casting the
 * clicked view to ImageView; the base class's onClick calls doClick and ignores repeat clicks that
 * come too soon.
 */
package com.ixravel.batterysaver.ui.widget;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * A {@linkplain butterknife.internal.DebouncingOnClickListener debouncing on click listener} for
 * {@link com.ixravel.batterysaver.ui.widget.ControlsView ControlsView} injections.
 */
class ControlsOpenClickListener extends DebouncingOnClickListener {
  ControlsOpenClickListener(ControlsView$$ViewInjector injector, ControlsView view, ButterKnife.Finder finder) {
    this.view = view;
    this.finder = finder;
    this.injector = injector;
  }

  final ControlsView$$ViewInjector injector;

  final ControlsView view;

  final ButterKnife.Finder finder;

  @Override
  public void doClick(android.view.View view) {
    // castParam casts the view to the handler's parameter type; the method names and indexes only
    // label the error raised when that cast fails.
    this.view.openPanelClick(finder.<android.widget.ImageView>castParam(view, "doClick", 0, "openPanelClick", 0));
  }
}
