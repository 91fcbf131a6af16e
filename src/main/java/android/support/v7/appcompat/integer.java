/*
 * Holds named int constants; the four with literal initializers are compile-time constants that
 * callers inline, while the one set in the static block is read at runtime.
 */
package android.support.v7.appcompat;

public final class integer {
    public static final int abc_max_action_buttons;
    public static final int status_bar_notification_info_maxnum = 2131361809;
    public static final int abc_config_activityDefaultDur = 2131361795;
    public static final int cancel_button_image_alpha = 2131361803;
    public static final int abc_config_activityShortDur = 2131361796;

    static {
        abc_max_action_buttons = 2131361793;
    }
}
