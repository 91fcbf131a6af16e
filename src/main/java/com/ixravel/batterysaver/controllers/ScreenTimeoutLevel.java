/*
 * Six screen-off timeouts in milliseconds, from 15 seconds up to 10 minutes, in ascending order.
 */
package com.ixravel.batterysaver.controllers;

public enum ScreenTimeoutLevel {
    LEVEL_1(15 * 1000), LEVEL_2(30 * 1000), LEVEL_3(60 * 1000), LEVEL_4(120 * 1000), LEVEL_5(5 * 60 * 1000), LEVEL_6(10 * 60 * 1000);

    public final int timeoutMillis;

    private ScreenTimeoutLevel(int millis) {
        this.timeoutMillis = millis;
    }
}
