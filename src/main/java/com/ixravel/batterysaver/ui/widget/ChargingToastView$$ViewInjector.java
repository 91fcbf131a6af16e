/*
 * Binds ChargingToastView's two text lines for ButterKnife: inject finds each required view by id
 * under source, fails with the quoted field name when one is missing, casts it to TextView and
 * assigns it, and reset sets both fields back to null. The Object overloads cast the target and
 * forward to the typed methods, so any other target class throws ClassCastException.
 */
package com.ixravel.batterysaver.ui.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixravel.batterysaver.R;

public class ChargingToastView$$ViewInjector implements ButterKnife.Injector {
  @Override
  public void inject(ButterKnife.Finder finder, Object target, Object source) {
    inject(finder, (com.ixravel.batterysaver.ui.widget.ChargingToastView) target, source);
  }

  @Override
  public void reset(Object target) {
    reset((com.ixravel.batterysaver.ui.widget.ChargingToastView) target);
  }

  public void inject(ButterKnife.Finder finder, com.ixravel.batterysaver.ui.widget.ChargingToastView target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.charging_first_line, "field 'mFirstLine'");
    target.mFirstLine = (TextView) finder.castView(view, R.id.charging_first_line, "field 'mFirstLine'");
    view = (View) finder.findRequiredView(source, R.id.charging_second_line, "field 'mSecondLine'");
    target.mSecondLine = (TextView) finder.castView(view, R.id.charging_second_line, "field 'mSecondLine'");
  }

  public void reset(com.ixravel.batterysaver.ui.widget.ChargingToastView target) {
    target.mFirstLine = null;
    target.mSecondLine = null;
  }
}
