/*
 * A MultiSelectListPreference type of its own, which IgnoreListPreferenceDialog casts its
 * preference to; its initial-value hook only hands both arguments to the superclass.
 */
package com.ixravel.batterysaver.ui.widget.util;

import android.content.Context;
import android.support.v14.preference.MultiSelectListPreference;
import android.util.AttributeSet;

public class IgnoreListPreference extends MultiSelectListPreference {

    public IgnoreListPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSetInitialValue(boolean restorePersistedValue, Object defaultValue) {
        super.onSetInitialValue(restorePersistedValue, defaultValue);
    }
}
