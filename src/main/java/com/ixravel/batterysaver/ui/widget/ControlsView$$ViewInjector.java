/*
 * Binds a ControlsView's inflated children to its public view fields and attaches click listeners
 * to seven of them; reset later nulls the same fields. inject needs the layout with the controls_*
 * ids to be inflated into source already. The ControlsView reaches it through ButterKnife.inject
 * in onFinishInflate. reset undoes only the field assignments, not the listeners.
 */
package com.ixravel.batterysaver.ui.widget;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.ixravel.batterysaver.R;

// Generated code from Butter Knife. Do not modify!
public class ControlsView$$ViewInjector implements Injector<ControlsView> {

  @Override
  public void inject(Finder finder, final ControlsView target, Object source) {
    // One View variable is reused for every lookup; it keeps the untyped view so
    // setOnClickListener can be called on it after the typed field is set.
    View view;
    // findRequiredView fails with an error naming the description string if the id is not in
    // source, so every id listed here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.controls_container, "field 'mContainer'");
    // castView converts to the field's declared type (a DragPanel here) and reports the same
    // description if the view has another type.
    target.mContainer = finder.castView(view, R.id.controls_container, "field 'mContainer'");
    view = finder.findRequiredView(source, R.id.controls_status_panel, "field 'mStatusContainer'");
    target.mStatusContainer = finder.castView(view, R.id.controls_status_panel, "field 'mStatusContainer'");
    view = finder.findRequiredView(source, R.id.controls_toggle_panel, "field 'mToggleContainer'");
    target.mToggleContainer = finder.castView(view, R.id.controls_toggle_panel, "field 'mToggleContainer'");
    view = finder.findRequiredView(source, R.id.controls_open, "field 'mOpenButton' and method 'openPanelClick'");
    target.mOpenButton = finder.castView(view, R.id.controls_open, "field 'mOpenButton'");
    // The listener is set on the View itself and gets the injector, target and finder, so it stays
    // attached after reset clears the field.
    view.setOnClickListener(new ControlsOpenClickListener(this, target, finder));
    view = finder.findRequiredView(source, R.id.controls_close, "field 'mCloseButton' and method 'closePanelClick'");
    target.mCloseButton = finder.castView(view, R.id.controls_close, "field 'mCloseButton'");
    view.setOnClickListener(new ControlsCloseClickListener(this, target, finder));
    // The five status images (brightness, lock, sync, Bluetooth, Wi-Fi) are bound without
    // listeners; only the open, close and the five *_toggle views get one.
    view = finder.findRequiredView(source, R.id.controls_brightness, "field 'mBrightness'");
    target.mBrightness = finder.castView(view, R.id.controls_brightness, "field 'mBrightness'");
    view = finder.findRequiredView(source, R.id.controls_brightness_toggle, "field 'mBrightnessToggle' and method 'brightnessClicked'");
    target.mBrightnessToggle = finder.castView(view, R.id.controls_brightness_toggle, "field 'mBrightnessToggle'");
    view.setOnClickListener(new BrightnessClickListener(this, target, finder));
    view = finder.findRequiredView(source, R.id.controls_lock, "field 'mLock'");
    target.mLock = finder.castView(view, R.id.controls_lock, "field 'mLock'");
    view = finder.findRequiredView(source, R.id.controls_lock_toggle, "field 'mLockToggle' and method 'lockClicked'");
    target.mLockToggle = finder.castView(view, R.id.controls_lock_toggle, "field 'mLockToggle'");
    view.setOnClickListener(new LockClickListener(this, target, finder));
    view = finder.findRequiredView(source, R.id.controls_sync, "field 'mSync'");
    target.mSync = finder.castView(view, R.id.controls_sync, "field 'mSync'");
    view = finder.findRequiredView(source, R.id.controls_sync_toggle, "field 'mSyncToggle' and method 'syncClicked'");
    target.mSyncToggle = finder.castView(view, R.id.controls_sync_toggle, "field 'mSyncToggle'");
    view.setOnClickListener(new SyncClickListener(this, target, finder));
    view = finder.findRequiredView(source, R.id.controls_bt, "field 'mBt'");
    target.mBt = finder.castView(view, R.id.controls_bt, "field 'mBt'");
    view = finder.findRequiredView(source, R.id.controls_bt_toggle, "field 'mBtToggle' and method 'bluetoothClicked'");
    target.mBtToggle = finder.castView(view, R.id.controls_bt_toggle, "field 'mBtToggle'");
    view.setOnClickListener(new BluetoothClickListener(this, target, finder));
    view = finder.findRequiredView(source, R.id.controls_wifi, "field 'mWifi'");
    target.mWifi = finder.castView(view, R.id.controls_wifi, "field 'mWifi'");
    view = finder.findRequiredView(source, R.id.controls_wifi_toggle, "field 'mWifiToggle' and method 'wifiClicked'");
    target.mWifiToggle = finder.castView(view, R.id.controls_wifi_toggle, "field 'mWifiToggle'");
    view.setOnClickListener(new WifiClickListener(this, target, finder));
  }

  @Override
  public void reset(ControlsView target) {
    // Clears all fifteen fields in the order inject set them; the views and their click listeners
    // are left as they are.
    target.mContainer = null;
    target.mStatusContainer = null;
    target.mToggleContainer = null;
    target.mOpenButton = null;
    target.mCloseButton = null;
    target.mBrightness = null;
    target.mBrightnessToggle = null;
    target.mLock = null;
    target.mLockToggle = null;
    target.mSync = null;
    target.mSyncToggle = null;
    target.mBt = null;
    target.mBtToggle = null;
    target.mWifi = null;
    target.mWifiToggle = null;
  }
}
