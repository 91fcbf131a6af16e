/*
 * Stand-in for Fabric's Crashlytics (com.crashlytics.android.Crashlytics), because no registry
 * serves it here. Records the keys set on it to the log instead of attaching them to crash reports.
 */
package com.crashlytics.android;

import android.util.Log;

public class Crashlytics {

    public static void setString(String key, String value) {
        // Only logged; the library keeps the latest value for each key.
        Log.i("Crashlytics", key + " = " + value);
    }
}
