package com.flipboard.bottomsheet;

public final class dimen {
    public static final int bottomsheet_default_sheet_width;

    static {
        // Same value as the field of this name in commons.dimen.
        bottomsheet_default_sheet_width = 2131296276;
    }
}
