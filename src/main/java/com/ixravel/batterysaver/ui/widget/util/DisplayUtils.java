/*
 * Converts dp to pixels at the system density, dpi over 160, rounded: 8dp at 480dpi gives 24.
 */
package com.ixravel.batterysaver.ui.widget.util;

import android.content.res.Resources;

public class DisplayUtils {

    public static float dpToPx(final float dp) {
        final float scale = Resources.getSystem().getDisplayMetrics().densityDpi / 160f;

        return Math.round(dp * scale);
    }
}
