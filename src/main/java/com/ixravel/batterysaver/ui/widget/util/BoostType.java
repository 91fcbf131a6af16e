/*
 * Enum of boost steps, each with a fixed int id. The ids run from 0 to 6 in declaration order, so
 * each id equals its constant's ordinal.
 */
package com.ixravel.batterysaver.ui.widget.util;

/**
 * The boost steps in the order a boost runs them. The id is what the ignore list stores, and it
 * is also the item's position in ignore_list_entries.
 */
public enum BoostType {
    BRIGHTNESS(0), SCREEN_TIMEOUT(1), DATA_SYNC(2), APPS(3), BLUETOOTH(4), WIFI(5), FINISH(6);

    public final int id;

    BoostType(int id) {
        this.id = id;
    }
}
