/*
 * Static helpers. One tests whether a string parses as an int after trimming. The other splits a
 * minute count into an hour string and a zero-padded minute string.
 */
package com.ixravel.batterysaver.ui.widget.util;

import android.util.Pair;

/**
 * Number checks and the hours/minutes split used to show remaining times.
 */
public class FormatUtils {

    public static boolean isNumber(String text) {
        try {
            // The parse itself is the check, so text beyond int range or with a decimal point
            // throws NumberFormatException and gives false.
            Integer.parseInt(text.trim());
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Splits minutes into hours and two-digit minutes: 125 gives ("2", "05"). A negative
     * estimate cannot be shown and gives null.
     */
    public static Pair<String, String> toHoursAndMinutes(int minutes) {
        if (minutes < 0) {
            return null;
        }
        return new Pair<>(String.valueOf(minutes / 60), String.format("%02d", minutes % 60));
    }
}
