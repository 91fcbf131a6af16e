/*
 * Binds ExtendView's title and body text views and wires its skip and turn-off buttons to the
 * view's click methods. Every lookup uses findRequiredView, so inject must run on an inflated
 * layout that has all four ids; a missing one throws during injection instead of leaving a null
 * field.
 */
package com.ixravel.batterysaver.ui.widget;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.ixravel.batterysaver.R;

public class ExtendView$$ViewInjector implements Injector<ExtendView> {
  @Override
  public void inject(final Finder finder, final ExtendView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.extend_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.extend_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.extend_body, "field 'mBody'");
    target.mBody = finder.castView(view, R.id.extend_body, "field 'mBody'");
    view = finder.findRequiredView(source, R.id.extend_skip_button, "method 'skipClicked'");
    // The debouncing base class drops a click that follows too soon after another, and the clicked
    // view is cast to Button only when a click arrives.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.skipClicked(
            finder.<android.widget.Button>castParam(v, "doClick", 0, "skipClicked", 0)
          );
        }
      });
    view = finder.findRequiredView(source, R.id.extend_turn_off_button, "method 'turnOffClicked'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.turnOffClicked(
            finder.<android.widget.Button>castParam(v, "doClick", 0, "turnOffClicked", 0)
          );
        }
      });
  }

  /**
   * Only the two field references are cleared; the click listeners stay attached to both buttons.
   */
  @Override
  public void reset(ExtendView target) {
    target.mTitle = null;
    target.mBody = null;
  }
}
