/*
 * Reads and writes the system screen brightness settings for one saver option, mapping raw 0 to
 * 255 values onto BrightnessLevel buckets. The cycling, estimating and suggesting methods all
 * start from getCurrentLevel. Suggestions follow the battery percent of BatteryTimeManager's
 * current status: from 65 up nothing changes, and below that the cap drops to 50, 25 and 10
 * percent at the 40 and 20 percent marks. apply writes the suggested level, if any, and then calls
 * the callback synchronously.
 */
package com.ixravel.batterysaver.controllers;

import android.provider.Settings;
import android.util.Log;

import com.ixravel.batterysaver.BatterySaverApp;
import com.ixravel.batterysaver.service.BatteryStatus;

/**
 * Manages the brightness configuration for the home screen item. Includes
 * logic for cycling levels, getting estimated gains and set the appropriate configuration
 */
public class BrightnessManager implements SaverOption {

    private static BrightnessManager instance = null;

    public static BrightnessManager getInstance() {
        if (instance == null) {
            instance = new BrightnessManager();
        }
        return instance;
    }

    private BrightnessManager() {
    }

    /**
     * Main method for cycling the brightness level, starting from the current settings level
     * @return the new brightness level
     */
    public BrightnessLevel cycleLevel() {
        BrightnessLevel nextLevel;
        BrightnessLevel currentLevel = getCurrentLevel();

        // Order is LEVEL_1 through LEVEL_5, then AUTO, then back to LEVEL_1; AUTO reaches the else
        // branch.
        if (currentLevel.equals(BrightnessLevel.LEVEL_1)) {
            nextLevel = BrightnessLevel.LEVEL_2;
        } else if (currentLevel.equals(BrightnessLevel.LEVEL_2)) {
            nextLevel = BrightnessLevel.LEVEL_3;
        } else if (currentLevel.equals(BrightnessLevel.LEVEL_3)) {
            nextLevel = BrightnessLevel.LEVEL_4;
        } else if (currentLevel.equals(BrightnessLevel.LEVEL_4)) {
            nextLevel = BrightnessLevel.LEVEL_5;
        } else if (currentLevel.equals(BrightnessLevel.LEVEL_5)) {
            nextLevel = BrightnessLevel.AUTO;
        } else {
            nextLevel = BrightnessLevel.LEVEL_1;
        }

        // Choosing AUTO only switches the mode; the stored brightness value stays as it was, and
        // getCurrentLevel does not read it while automatic mode is on.
        if (nextLevel.equals(BrightnessLevel.AUTO)){
            // Enable auto
            // Set mode as auto
            Settings.System.putInt(BatterySaverApp.getInstance().getContentResolver(),
                    Settings.System.SCREEN_BRIGHTNESS_MODE,
                    Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
        } else {
            // Disable auto
            setBrightnessLevel(nextLevel);
        }

        return nextLevel;
    }

    /**
     * Manual mode is set first, then the fraction is scaled to 0 to 255 and truncated; LEVEL_2
     * gives 0.25 * 255 = 63.75, stored as 63, which reads back as LEVEL_2 since 63 / 255 is under
     * 0.25.
     */
    private void setBrightnessLevel(BrightnessLevel newLevel) {
        // Set mode as static
        Settings.System.putInt(BatterySaverApp.getInstance().getContentResolver(),
                Settings.System.SCREEN_BRIGHTNESS_MODE,
                Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
        // Set brightness level
        int levelInSettingsBound = (int) (newLevel.fraction * 255);
        Settings.System.putInt(BatterySaverApp.getInstance().getContentResolver(),
                Settings.System.SCREEN_BRIGHTNESS, levelInSettingsBound);
    }

    /**
     * Automatic mode wins over any stored value. Otherwise the raw value becomes a fraction and
     * rounds up to the first level not below it, so 100 gives 0.39 and LEVEL_3; a missing setting
     * counts as LEVEL_1.
     */
    public BrightnessLevel getCurrentLevel() {
        BrightnessLevel brightnessLevel = BrightnessLevel.LEVEL_1;
        // See if automatic brightness is enabled
        boolean automatic = Settings.System.getInt(BatterySaverApp.getInstance().getContentResolver(),
                Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL) == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC;
        if (automatic) {
            return BrightnessLevel.AUTO;
        } else {
            // Read settings screen brightness
            int brightnessInSettingsBound = Settings.System.getInt(BatterySaverApp.getInstance().getContentResolver(),
                    Settings.System.SCREEN_BRIGHTNESS, -1);
            if (brightnessInSettingsBound < 0) {
                brightnessLevel = BrightnessLevel.LEVEL_1;
            } else {
                float brightnessFraction = brightnessInSettingsBound / 255.0f;
                if (brightnessFraction <= BrightnessLevel.LEVEL_1.fraction) {
                    brightnessLevel = BrightnessLevel.LEVEL_1;
                } else if (brightnessFraction <= BrightnessLevel.LEVEL_2.fraction) {
                    brightnessLevel = BrightnessLevel.LEVEL_2;
                } else if (brightnessFraction <= BrightnessLevel.LEVEL_3.fraction) {
                    brightnessLevel = BrightnessLevel.LEVEL_3;
                } else if (brightnessFraction <= BrightnessLevel.LEVEL_4.fraction) {
                    brightnessLevel = BrightnessLevel.LEVEL_4;
                } else {
                    brightnessLevel = BrightnessLevel.LEVEL_5;
                }
            }
        }
        return brightnessLevel;
    }

    @Override
    public int getEstimatedGain() {
        BatteryStatus batteryStatus = BatteryTimeManager.getInstance().getCurrentService();
        int percent = batteryStatus.percent;
        // A full drop from 1.0 to 0.0 would be worth a tenth of the minutes left.
        float multiplier = 0.1f;
        // Get minutes from potential saving and current time left
        float savingAsPercent = 0;
        BrightnessLevel currentLevel = getCurrentLevel();
        // AUTO, or 65 percent and above, leaves the saving at 0. Otherwise the target is LEVEL_1
        // below 20, LEVEL_2 below 40 and LEVEL_3 below 65 percent. Example: LEVEL_4 at 30 percent
        // with 200 minutes left gives (0.75 - 0.25) * 0.1 * 200 = 10.
        if (!BrightnessLevel.AUTO.equals(currentLevel)) {
            if (percent < 20) {
                savingAsPercent = currentLevel.fraction - BrightnessLevel.LEVEL_1.fraction;
            } else if (percent < 40) {
                savingAsPercent = currentLevel.fraction - BrightnessLevel.LEVEL_2.fraction;
            } else if (percent < 65) {
                savingAsPercent = currentLevel.fraction - BrightnessLevel.LEVEL_3.fraction;
            }
        }
        // A level already at or under the target gives a negative difference, clamped to 0.
        savingAsPercent = Math.max(savingAsPercent, 0);
        // Estimation in mins = saving fraction * max gain factor * current time left
        return Math.round(savingAsPercent * multiplier * batteryStatus.estimator.timeLeft.getMinutes());
    }

    /**
     * Estimates one step down from the current level; LEVEL_3 with 200 minutes left gives (0.5 -
     * 0.25) * 0.1 * 200 = 5. For LEVEL_1 the step wraps to LEVEL_5, so abs turns -0.9 into 0.9.
     */
    public int getPotentialSaving() {
        BrightnessLevel currentLevel = getCurrentLevel();
        BrightnessLevel previousLevel = previousLevel(currentLevel);
        if (currentLevel.equals(BrightnessLevel.AUTO)) {
            return 0;
        } else {
            BatteryStatus batteryStatus = BatteryTimeManager.getInstance().getCurrentService();
            float savingPercent = Math.max(Math.abs(currentLevel.fraction - previousLevel.fraction), 0);
            // Estimation in mins = saving fraction * max gain factor * current time left
            return Math.round(savingPercent * 0.1f * batteryStatus.estimator.timeLeft.getMinutes());
        }
    }

    /**
     * Steps one level down; LEVEL_1 wraps to LEVEL_5 and AUTO maps to AUTO.
     */
    private BrightnessLevel previousLevel(BrightnessLevel currentLevel) {
        if (currentLevel.equals(BrightnessLevel.LEVEL_1)) {
            return BrightnessLevel.LEVEL_5;
        } else if (currentLevel.equals(BrightnessLevel.LEVEL_2)) {
            return BrightnessLevel.LEVEL_1;
        } else if (currentLevel.equals(BrightnessLevel.LEVEL_3)) {
            return BrightnessLevel.LEVEL_2;
        } else if (currentLevel.equals(BrightnessLevel.LEVEL_4)) {
            return BrightnessLevel.LEVEL_3;
        } else if (currentLevel.equals(BrightnessLevel.LEVEL_5)) {
            return BrightnessLevel.LEVEL_4;
        } else {
            return BrightnessLevel.AUTO;
        }
    }

    @Override
    public void apply(ActionCallback callback) {
        BrightnessLevel suggestedLevel = getSuggestedLevel();
        if (suggestedLevel != null) {
            setBrightnessLevel(suggestedLevel);
        }
        callback.onComplete();
    }

    /**
     * Returns null from 65 percent up, or when the current level is already at or below the
     * bracket's cap. AUTO's fraction of -1 never passes the fraction test, so it needs its own
     * check to be replaced.
     */
    private BrightnessLevel getSuggestedLevel() {
        BrightnessLevel newLevel = null;
        BrightnessLevel currentLevel = getCurrentLevel();
        BatteryStatus batteryStatus = BatteryTimeManager.getInstance()
                .getCurrentService();
        if (batteryStatus.percent >= 65 ) {
            // No change for this level
            Log.d("BrightnessManager", "Nothing to change for this bracket");
        } else if (batteryStatus.percent >= 40) {
            if (currentLevel.fraction > BrightnessLevel.LEVEL_3.fraction
                    || BrightnessLevel.AUTO.equals(currentLevel)) {
                newLevel = BrightnessLevel.LEVEL_3;
            }
        } else if (batteryStatus.percent >= 20) {
            if (currentLevel.fraction > BrightnessLevel.LEVEL_2.fraction
                    || BrightnessLevel.AUTO.equals(currentLevel)) {
                newLevel = BrightnessLevel.LEVEL_2;
            }
        } else {
            if (currentLevel.fraction > BrightnessLevel.LEVEL_1.fraction
                    || BrightnessLevel.AUTO.equals(currentLevel)) {
                newLevel = BrightnessLevel.LEVEL_1;
            }
        }
        return newLevel;
    }

    @Override
    public CharSequence getSummary(int templateStringId) {
        String s;
        BrightnessLevel newLevel = getSuggestedLevel();
        if (newLevel != null) {
            // The suggested level is shown as a whole percent, so LEVEL_3 appends 50%.
            String postfix = (int)(newLevel.fraction * 100) + "%";
            s = BatterySaverApp.getInstance().getString(templateStringId) + postfix;
        } else {
            s = BatterySaverApp.getInstance().getString(templateStringId);
        }
        
        return s;
    }
}
