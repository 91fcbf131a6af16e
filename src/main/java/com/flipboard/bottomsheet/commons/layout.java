/*
 * Holds seven named int constants; grid_sheet_view and sheet_grid_item get their values in the
 * static block, so unlike the other five they are not compile-time constants.
 */
package com.flipboard.bottomsheet.commons;

public final class layout {
    public static final int sheet_list_item = 2130903132;
    public static final int sheet_list_item_subheader = 2130903134;
    public static final int sheet_list_item_separator = 2130903133;
    public static final int grid_sheet_view;
    public static final int sheet_image_grid_item = 2130903131;
    public static final int sheet_grid_item;
    public static final int list_sheet_view = 2130903096;

    static {
        grid_sheet_view = 2130903095;
        sheet_grid_item = 2130903130;
    }
}
