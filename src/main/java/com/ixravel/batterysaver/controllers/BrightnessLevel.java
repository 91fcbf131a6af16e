/*
 * Brightness steps as fractions of full brightness; AUTO's -1 marks automatic mode.
 */
package com.ixravel.batterysaver.controllers;

public enum BrightnessLevel {
    AUTO(-1.0f), LEVEL_1(0.1f), LEVEL_2(0.25f), LEVEL_3(0.5f), LEVEL_4(0.75f), LEVEL_5(1.0f);

    public final float fraction;

    BrightnessLevel(float fraction) {
        this.fraction = fraction;
    }
}
