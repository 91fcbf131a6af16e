package com.flipboard.bottomsheet.commons;

public final class id {
    public static final int label;
    public static final int thumb = 2131624202;
    public static final int title;
    public static final int list = 2131624164;
    public static final int grid;
    public static final int icon;

    static {
        grid = 2131624163;
        // Matches icon and title in android.support.v7.appcompat.id; the values must move together.
        icon = 2131624021;
        label = 2131624201;
        title = 2131624022;
    }
}
