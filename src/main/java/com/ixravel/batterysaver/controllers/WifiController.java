/*
 * Turns the device's Wi-Fi radio off as one battery-saving option, using the system WifiManager
 * through one lazily created shared instance. getEstimatedGain reports a saving only while Wi-Fi
 * is on, worth five percent of the remaining minutes in the current battery time estimate. apply
 * switches Wi-Fi off if it is on, then always signals the callback.
 */
package com.ixravel.batterysaver.controllers;

import android.content.Context;
import android.net.wifi.WifiManager;

import com.ixravel.batterysaver.BatterySaverApp;

public class WifiController implements SaverOption {
    private static WifiController instance;
    private final WifiManager wifiManager;

    private WifiController() {
        wifiManager = (WifiManager) BatterySaverApp.getInstance().getSystemService(Context.WIFI_SERVICE);
    }

    /**
     * The instance is built on the first call and reused after that, so every caller shares one
     * WifiManager.
     */
    public static WifiController getInstance() {
        if (instance == null)
            instance = new WifiController();

        return instance;
    }

    public void enableWifi() {
        wifiManager.setWifiEnabled(true);
    }

    public void disableWifi() {
        wifiManager.setWifiEnabled(false);
    }

    public boolean isWifiOn() {
        return wifiManager.isWifiEnabled();
    }

    @Override
    public int getEstimatedGain() {
        if(isWifiOn())
            return estimateSavingMinutes();
        else return 0;
    }

    public int estimateSavingMinutes() {
        // 5 percent of the estimated remaining time
        float savingPercent = 5;
        // Worked example: 240 minutes left gives 5 * 240 / 100 = 12, and 250 minutes gives 12.5,
        // which rounds to 13.
        return Math.round(savingPercent * BatteryTimeManager.getInstance().getCurrentService().estimator.timeLeft.getMinutes() / 100);
    }

    @Override
    public void apply(ActionCallback callback) {
        if(isWifiOn())
            disableWifi();
        // The callback fires even when Wi-Fi was already off, so the caller is never left waiting.
        callback.onComplete();
    }

    @Override
    public CharSequence getSummary(int resId) {
        return BatterySaverApp.getInstance().getString(resId);
    }
}
