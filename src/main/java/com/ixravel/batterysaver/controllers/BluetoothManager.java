/*
 * Offers switching Bluetooth off as a saver option, using the default adapter fetched once at
 * construction. The gain is 7.5 percent of the current status's minutes left while Bluetooth is on
 * and 0 while it is off. apply disables the adapter only if it is enabled and then calls the
 * callback synchronously.
 */
package com.ixravel.batterysaver.controllers;

import android.bluetooth.BluetoothAdapter;

import com.ixravel.batterysaver.BatterySaverApp;
import com.ixravel.batterysaver.service.BatteryStatus;

public class BluetoothManager implements SaverOption {

	private static BluetoothManager instance = null;
	private final BluetoothAdapter adapter;

	public static BluetoothManager getInstance() {
		if (instance == null) {
			instance = new BluetoothManager();
		}
		return instance;
	}

	private BluetoothManager() {
		adapter = BluetoothAdapter.getDefaultAdapter();
	}

	public void enableBluetooth() {
		adapter.enable();
	}

	public void disableBluetooth() {
		adapter.disable();
	}

	public boolean isBluetoothEnabled() {
		return adapter.isEnabled();
	}

	@Override
	public int getEstimatedGain() {
		if (isBluetoothEnabled()) {
			return getEstimate();
		} else {
			return 0;
		}
	}
	
	/**
	 * Example: 200 minutes left gives 200 * 7.5 / 100 = 15.
	 */
	public int getEstimate() {
        BatteryStatus batteryStatus = BatteryTimeManager.getInstance().getCurrentService();
		// Real time estimation in mins = base time left * percent of potential saving 
        return Math.round(batteryStatus.estimator.timeLeft.getMinutes()
				* 7.5f / 100);
	}
	
	@Override
	public void apply(ActionCallback callback) {
		if (isBluetoothEnabled()) {
			disableBluetooth();
		}
		callback.onComplete();
	}
	
	@Override
	public CharSequence getSummary(int templateStringId) {
		return BatterySaverApp.getInstance().getString(templateStringId);
	}

}
