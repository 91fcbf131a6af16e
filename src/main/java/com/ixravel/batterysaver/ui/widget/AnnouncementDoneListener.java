/*
 * Forwards a debounced click to AnnouncementView.doneClicked with the clicked view cast to Button.
 * The finder is kept so that cast can happen at click time.
 */
package com.ixravel.batterysaver.ui.widget;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

class AnnouncementDoneListener extends DebouncingOnClickListener {
    final AnnouncementView$$ViewInjector injector;
    final AnnouncementView target;
    final Finder finder;

    AnnouncementDoneListener(AnnouncementView$$ViewInjector viewInjector, AnnouncementView target, Finder finder) {
      this.injector = viewInjector;
      this.target = target;
      this.finder = finder;
    }

    @Override 
    public void doClick(View v) {
      // castParam throws if the clicked view is not a Button, and its error names doClick and
      // doneClicked.
      target.doneClicked(
        finder.<Button>castParam(v, "doClick", 0, "doneClicked", 0)
      );
    }
  }
