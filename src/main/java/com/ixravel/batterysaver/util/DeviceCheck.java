/*
 * One static predicate that combines the API level with the write-settings grant.
 */
package com.ixravel.batterysaver.util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

/**
 * Tells whether the write-settings disclaimer applies to this device: from Android M on, the
 * user has to allow the app to change system settings, unless that is already granted.
 */
public class DeviceCheck {

    public static boolean isSupported(Context context) {
        // The SDK check comes first, so the && short-circuit means canWrite, added in API 23, is
        // never called on older releases.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.System.canWrite(context);
    }
}
