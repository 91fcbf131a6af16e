/*
 * Decides what follows the align sweep of a boost step, based on the step's BoostType and the
 * platform version.
 */
package com.ixravel.batterysaver.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Build;
import android.provider.Settings;

import com.ixravel.batterysaver.ui.widget.util.BoostType;

class PermissionCheckEndListener extends AnimatorListenerAdapter {
    final ChainAnimationEndListener chainListener;

    PermissionCheckEndListener(ChainAnimationEndListener chainAnimationEndListener) {
        this.chainListener = chainAnimationEndListener;
    }

    public void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        // Bluetooth and Wi-Fi steps with a non-zero stepCount are shown through mainService
        // instead of applied; with stepCount 0 they fall through and apply.
        if ((BoostType.BLUETOOTH.equals(this.chainListener.item) || BoostType.WIFI.equals(this.chainListener.item)) && this.chainListener.boostView.stepCount != 0) {
            this.chainListener.boostView.mainService.showItem(this.chainListener.boostView.currentStep);
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || !(BoostType.BRIGHTNESS.equals(this.chainListener.item) || BoostType.SCREEN_TIMEOUT.equals(this.chainListener.item))) {
            this.chainListener.boostView.applyStep();
        } else if (Settings.System.canWrite(this.chainListener.boostView.getContext())) {
            this.chainListener.boostView.applyStep();
        } else {
            this.chainListener.boostView.mainService.requestWriteSettingsPermission();
        }
    }
}
