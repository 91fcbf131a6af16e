/*
 * Binds the eleven views of a CircleViewHome to its public fields by resource id and clears them
 * again, so the view's code can use the fields directly after injection. The fields hold views
 * only between inject and reset; after reset, every one of them is null.
 */
package com.ixravel.batterysaver.ui.widget;

import butterknife.ButterKnife;

import com.ixravel.batterysaver.R;

public class CircleViewHome$$ViewInjector implements ButterKnife.Injector<com.ixravel.batterysaver.ui.widget.CircleViewHome> {
  @Override
  public void inject(ButterKnife.Finder finder, final com.ixravel.batterysaver.ui.widget.CircleViewHome target, Object source) {
    target.mCircleGainContainer = finder.castView(finder.findRequiredView(source, R.id.circle_gain, "field 'mCircleGainContainer'"), R.id.circle_gain, "field 'mCircleGainContainer'");
    target.mCircleGainNumber = finder.castView(finder.findRequiredView(source, R.id.circle_gain_number, "field 'mCircleGainNumber'"), R.id.circle_gain_number, "field 'mCircleGainNumber'");
    target.mCircleHomeContainer = finder.castView(finder.findRequiredView(source, R.id.circle_home, "field 'mCircleHomeContainer'"), R.id.circle_home, "field 'mCircleHomeContainer'");
    target.mStatusContainer = finder.castView(finder.findRequiredView(source, R.id.circle_status, "field 'mStatusContainer'"), R.id.circle_status, "field 'mStatusContainer'");
    target.mStatusTitle = finder.castView(finder.findRequiredView(source, R.id.circle_status_title, "field 'mStatusTitle'"), R.id.circle_status_title, "field 'mStatusTitle'");
    target.mStatusSubtitle = finder.castView(finder.findRequiredView(source, R.id.circle_status_subtitle, "field 'mStatusSubtitle'"), R.id.circle_status_subtitle, "field 'mStatusSubtitle'");
    target.mChargingContainer = finder.castView(finder.findRequiredView(source, R.id.circle_charging, "field 'mChargingContainer'"), R.id.circle_charging, "field 'mChargingContainer'");
    target.mChargingValue = finder.castView(finder.findRequiredView(source, R.id.circle_charging_percent, "field 'mChargingValue'"), R.id.circle_charging_percent, "field 'mChargingValue'");
    target.mRewardContainer = finder.castView(finder.findRequiredView(source, R.id.circle_reward, "field 'mRewardContainer'"), R.id.circle_reward, "field 'mRewardContainer'");
    target.mRewardCheck = finder.castView(finder.findRequiredView(source, R.id.circle_reward_check, "field 'mRewardCheck'"), R.id.circle_reward_check, "field 'mRewardCheck'");
    target.mRewardGain = finder.castView(finder.findRequiredView(source, R.id.circle_reward_title, "field 'mRewardGain'"), R.id.circle_reward_title, "field 'mRewardGain'");
  }

  @Override
  public void reset(com.ixravel.batterysaver.ui.widget.CircleViewHome target) {
    target.mCircleGainContainer = null;
    target.mCircleGainNumber = null;
    target.mCircleHomeContainer = null;
    target.mStatusContainer = null;
    target.mStatusTitle = null;
    target.mStatusSubtitle = null;
    target.mChargingContainer = null;
    target.mChargingValue = null;
    target.mRewardContainer = null;
    target.mRewardCheck = null;
    target.mRewardGain = null;
  }
}
