/*
 * Binds the five views of a CircleViewBoost to its public fields by resource id, and clears those
 * fields again. inject and reset work as a pair: the fields hold views only between the two calls.
 */
package com.ixravel.batterysaver.ui.widget;

import butterknife.ButterKnife;

import com.ixravel.batterysaver.R;

public class CircleViewBoost$$ViewInjector implements ButterKnife.Injector<com.ixravel.batterysaver.ui.widget.CircleViewBoost> {
  @Override
  public void inject(ButterKnife.Finder finder, final com.ixravel.batterysaver.ui.widget.CircleViewBoost target, Object source) {
    target.mCircleStepsContainer = finder.castView(finder.findRequiredView(source, R.id.circle_steps, "field 'mCircleStepsContainer'"), R.id.circle_steps, "field 'mCircleStepsContainer'");
    target.mCircleGainContainer = finder.castView(finder.findRequiredView(source, R.id.circle_gain, "field 'mCircleGainContainer'"), R.id.circle_gain, "field 'mCircleGainContainer'");
    target.mCircleGainNumber = finder.castView(finder.findRequiredView(source, R.id.circle_gain_number, "field 'mCircleGainNumber'"), R.id.circle_gain_number, "field 'mCircleGainNumber'");
    target.icon = finder.castView(finder.findRequiredView(source, R.id.circle_steps_icon, "field 'icon'"), R.id.circle_steps_icon, "field 'icon'");
    target.name = finder.castView(finder.findRequiredView(source, R.id.circle_steps_label, "field 'name'"), R.id.circle_steps_label, "field 'name'");
  }

  @Override
  public void reset(com.ixravel.batterysaver.ui.widget.CircleViewBoost target) {
    target.mCircleStepsContainer = null;
    target.mCircleGainContainer = null;
    target.mCircleGainNumber = null;
    target.icon = null;
    target.name = null;
  }
}
