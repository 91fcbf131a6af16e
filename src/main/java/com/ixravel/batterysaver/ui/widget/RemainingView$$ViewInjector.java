/*
 * Binds each annotated field of RemainingView from the source and attaches click listeners to the
 * usage panel and the header. Every lookup uses findRequiredView, so a layout lacking any of these
 * ids throws during injection instead of leaving a null field. The panel and the header each come
 * from a single lookup that serves as both a field and a click target. reset nulls all thirteen
 * fields but does not remove either listener.
 */
package com.ixravel.batterysaver.ui.widget;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.ixravel.batterysaver.R;

public class RemainingView$$ViewInjector implements Injector<RemainingView> {
  @Override
  public void inject(Finder finder, final RemainingView target, Object source) {
    View view;
    // The description string goes into the error message when the id is missing or the view cannot
    // be cast to the field's type.
    view = finder.findRequiredView(source, R.id.remaining_time, "field 'mTime'");
    target.mTime = finder.castView(view, R.id.remaining_time, "field 'mTime'");
    view = finder.findRequiredView(source, R.id.remaining_time_hours, "field 'mTimeHours'");
    target.mTimeHours = finder.castView(view, R.id.remaining_time_hours, "field 'mTimeHours'");
    view = finder.findRequiredView(source, R.id.remaining_time_minutes, "field 'mTimeMinutes'");
    target.mTimeMinutes = finder.castView(view, R.id.remaining_time_minutes, "field 'mTimeMinutes'");
    view = finder.findRequiredView(source, R.id.remaining_label, "field 'mLabel'");
    target.mLabel = finder.castView(view, R.id.remaining_label, "field 'mLabel'");
    view = finder.findRequiredView(source, R.id.remaining_open, "field 'mOpenUsageButton'");
    target.mOpenUsageButton = finder.castView(view, R.id.remaining_open, "field 'mOpenUsageButton'");
    view = finder.findRequiredView(source, R.id.remaining_close, "field 'mCloseUsageButton'");
    target.mCloseUsageButton = finder.castView(view, R.id.remaining_close, "field 'mCloseUsageButton'");
    // The description names both the field and usagesClick because one view serves both.
    view = finder.findRequiredView(source, R.id.remaining_usage_panel, "field 'mUsageContainer' and method 'usagesClick'");
    target.mUsageContainer = finder.castView(view, R.id.remaining_usage_panel, "field 'mUsageContainer'");
    // Unlike the debounced listeners made inline elsewhere, this listener is a named class built
    // from the injector and the target; the finder is not passed to it.
    view.setOnClickListener(new UsagesClickListener(this, target));
    // The header is both a field and the openPanelClick target. After showLabel calls
    // setClickable(false), this listener no longer fires.
    view = finder.findRequiredView(source, R.id.remaining_header, "field 'mHeader' and method 'openPanelClick'");
    target.mHeader = finder.castView(view, R.id.remaining_header, "field 'mHeader'");
    view.setOnClickListener(new OpenPanelClickListener(this, target));
    view = finder.findRequiredView(source, R.id.usage_call, "field 'mUsageCall'");
    target.mUsageCall = finder.castView(view, R.id.usage_call, "field 'mUsageCall'");
    view = finder.findRequiredView(source, R.id.usage_wifi, "field 'mUsageWifi'");
    target.mUsageWifi = finder.castView(view, R.id.usage_wifi, "field 'mUsageWifi'");
    view = finder.findRequiredView(source, R.id.usage_video, "field 'mUsageVideo'");
    target.mUsageVideo = finder.castView(view, R.id.usage_video, "field 'mUsageVideo'");
    view = finder.findRequiredView(source, R.id.usage_audio, "field 'mUsageAudio'");
    target.mUsageAudio = finder.castView(view, R.id.usage_audio, "field 'mUsageAudio'");
    view = finder.findRequiredView(source, R.id.usage_game, "field 'mUsageGame'");
    target.mUsageGame = finder.castView(view, R.id.usage_game, "field 'mUsageGame'");
  }

  /**
   * Only references are cleared; the panel and header views keep their click listeners.
   */
  @Override
  public void reset(RemainingView target) {
    target.mTime = null;
    target.mTimeHours = null;
    target.mTimeMinutes = null;
    target.mLabel = null;
    target.mOpenUsageButton = null;
    target.mCloseUsageButton = null;
    target.mUsageContainer = null;
    target.mHeader = null;
    target.mUsageCall = null;
    target.mUsageWifi = null;
    target.mUsageVideo = null;
    target.mUsageAudio = null;
    target.mUsageGame = null;
  }
}
