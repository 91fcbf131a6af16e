/*
 * Bundles what the UI needs for one boost step: an icon drawable, an animation, a title string and
 * the SaverOption controller that performs it. forType builds a fresh item for each of the six
 * mapped BoostType values, and BoostGainEndListener reads the action's estimated gain from it.
 */
package com.ixravel.batterysaver.ui.widget.util;

import com.ixravel.batterysaver.R;
import com.ixravel.batterysaver.controllers.AppsManager;
import com.ixravel.batterysaver.controllers.AutoSyncManager;
import com.ixravel.batterysaver.controllers.BluetoothManager;
import com.ixravel.batterysaver.controllers.BrightnessManager;
import com.ixravel.batterysaver.controllers.SaverOption;
import com.ixravel.batterysaver.controllers.ScreenTimeoutManager;
import com.ixravel.batterysaver.controllers.WifiController;

public class BoostItem {

    /**
     * The -1 defaults are always replaced, since the only constructor sets all three resource ids.
     */
    private int iconRes = -1;
    private int animRes = -1;
    private int titleRes = -1;

    /**
     * Exposed through getAction; BoostGainEndListener calls getEstimatedGain on it for the apps
     * step.
     */
    private final SaverOption action;

    private BoostItem(int icRes, int animRes, int titleRes, final SaverOption action) {
        iconRes = icRes;
        this.animRes = animRes;
        this.titleRes = titleRes;
        this.action = action;
    }

    public int getIconRes() {
        return iconRes;
    }

    public int getAnimRes() {
        return animRes;
    }

    public int getTitleRes() {
        return titleRes;
    }

    public SaverOption getAction() {
        return action;
    }

    /**
     * Returns a new item on every call; a type matching none of the six branches yields null, so
     * callers must check the result as BoostGainEndListener does.
     */
    public static BoostItem forType(final BoostType type) {
        // For example, BoostType.APPS gives the bt_apps_0001 icon, the boost_apps_anim animation,
        // the closing_apps title and AppsManager as its action.
        if(BoostType.APPS.equals(type)) {
            //kill apps
            return new BoostItem(R.drawable.bt_apps_0001,
                                 R.anim.boost_apps_anim,
                                 R.string.closing_apps,
                                 AppsManager.getInstance());
        } else if (BoostType.BRIGHTNESS.equals(type)) {
            return new BoostItem(R.drawable.bt_brightness_0001,
                                 R.anim.boost_brightness_anim,
                                 R.string.setting_brightness_to,
                                 BrightnessManager.getInstance());
        } else if (BoostType.SCREEN_TIMEOUT.equals(type)) {
            return new BoostItem(R.drawable.bt_lock_0001,
                                 R.anim.boost_lock_anim,
                                 R.string.setting_lock_screen_to,
                                 ScreenTimeoutManager.getInstance());
        } else if (BoostType.BLUETOOTH.equals(type)) {
            // Bluetooth and Wi-Fi use their plain names as titles and play their off animations.
            return new BoostItem(R.drawable.bt_bluetooth_0001,
                                 R.anim.boost_bluetooth_off_anim,
                                 R.string.bluetooth,
                                 BluetoothManager.getInstance());
        } else if (BoostType.WIFI.equals(type)) {
            return new BoostItem(R.drawable.bt_wifi_0001,
                                 R.anim.boost_wifi_off_anim,
                                 R.string.wifi,
                                 WifiController.getInstance());
        } else if (BoostType.DATA_SYNC.equals(type)) {
            return new BoostItem(R.drawable.bt_sync_0001,
                                 R.anim.boost_sync_anim,
                                 R.string.setting_auto_sync,
                                 AutoSyncManager.getInstance());
        }

        return null;
    }
}
