package com.flipboard.bottomsheet.commons;

public final class dimen {
    public static final int bottomsheet_default_sheet_width;
    public static final int bottomsheet_image_tile_spacing = 2131296338;

    static {
        // Must stay equal to the value in com.flipboard.bottomsheet.dimen.
        bottomsheet_default_sheet_width = 2131296276;
    }
}
