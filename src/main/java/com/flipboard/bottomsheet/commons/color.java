/*
 * Two int constants; divider_gray, set in the static block, is not inlined.
 */
package com.flipboard.bottomsheet.commons;

public final class color {
    public static final int divider_gray;
    public static final int text_gray = 2131558516;

    static {
        divider_gray = 2131558465;
    }
}
