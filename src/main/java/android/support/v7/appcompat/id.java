/*
 * Holds a flat table of named int values, with no methods and no instance state. Some fields are
 * fixed on their declarations. The rest are blank finals that the static initializer fills in
 * once, when the class is first initialized. Every field is public static final and the class is
 * final, so callers can only read the values, and nothing can change them once initialization
 * ends.
 */
package android.support.v7.appcompat;

/**
 * Only int constants. Fields given a value on their declaration are compile-time constants that
 * javac copies into every class using them, so changing one means recompiling those classes.
 */
public final class id {
    /**
     * Because this field is a constant variable, it can be used as a case label in a switch
     * statement or inside other constant expressions. The blank finals declared without a value
     * cannot be used that way.
     */
    public static final int action0 = 2131624170;
    /**
     * Blank finals like this one are set in the static block, so they are not constant variables;
     * users read them at run time when this class initializes.
     */
    public static final int action_bar;
    /**
     * Code in other classes reads this field at run time rather than copying it in. A new value
     * assigned in the static block therefore reaches those readers without recompiling them,
     * unlike the fields that have an initializer.
     */
    public static final int action_bar_activity_content;
    public static final int action_bar_container;
    public static final int action_bar_root = 2131624040;
    public static final int action_bar_spinner = 2131623937;
    public static final int action_bar_subtitle;
    public static final int action_bar_title;
    public static final int action_context_bar;
    public static final int action_divider = 2131624174;
    public static final int action_menu_divider = 2131623938;
    public static final int action_menu_presenter;
    public static final int action_mode_bar = 2131624042;
    public static final int action_mode_bar_stub;
    public static final int action_mode_close_button;
    public static final int activity_chooser_view_content = 2131624016;
    public static final int alertTitle;
    public static final int always = 2131623988;
    public static final int beginning = 2131623984;
    public static final int buttonPanel;
    public static final int cancel_action = 2131624171;
    public static final int checkbox = 2131624037;
    public static final int chronometer = 2131624177;
    public static final int collapseActionView = 2131623989;
    public static final int contentPanel;
    public static final int custom;
    public static final int customPanel;
    public static final int decor_content_parent;
    public static final int default_activity_button = 2131624019;
    public static final int disableHome = 2131623950;
    public static final int edit_query;
    public static final int end = 2131623968;
    /**
     * At 2131624182, this is the largest value in the class. It sits about 15.9 million below
     * Integer.MAX_VALUE (2147483647), so every value here is a positive int and none overflows.
     */
    public static final int end_padder = 2131624182;
    public static final int expand_activities_button = 2131624017;
    public static final int expanded_menu = 2131624036;
    public static final int home = 2131623940;
    public static final int homeAsUp = 2131623951;
    public static final int icon;
    public static final int ifRoom = 2131623990;
    public static final int image = 2131624018;
    public static final int info = 2131624181;
    public static final int line1 = 2131624175;
    public static final int line3 = 2131624179;
    public static final int listMode = 2131623947;
    public static final int list_item;
    public static final int media_actions = 2131624173;
    public static final int middle = 2131623985;
    public static final int multiply = 2131623974;
    public static final int never = 2131623991;
    public static final int none = 2131623952;
    public static final int normal = 2131623948;
    public static final int parentPanel;
    public static final int progress_circular = 2131623942;
    public static final int progress_horizontal = 2131623943;
    public static final int radio = 2131624039;
    public static final int screen = 2131623975;
    public static final int scrollIndicatorDown;
    public static final int scrollIndicatorUp;
    public static final int scrollView;
    public static final int search_badge = 2131624049;
    public static final int search_bar = 2131624048;
    public static final int search_button = 2131624050;
    public static final int search_close_btn = 2131624055;
    public static final int search_edit_frame = 2131624051;
    public static final int search_go_btn = 2131624057;
    public static final int search_mag_icon = 2131624052;
    public static final int search_plate = 2131624053;
    public static final int search_src_text = 2131624054;
    public static final int search_voice_btn = 2131624058;
    public static final int select_dialog_listview = 2131624059;
    public static final int shortcut;
    public static final int showCustom = 2131623953;
    public static final int showHome = 2131623954;
    public static final int showTitle = 2131623955;
    public static final int spacer;
    public static final int split_action_bar;
    public static final int src_atop = 2131623976;
    public static final int src_in = 2131623977;
    public static final int src_over = 2131623978;
    public static final int status_bar_latest_event_content = 2131624172;
    public static final int submit_area = 2131624056;
    public static final int tabMode = 2131623949;
    public static final int text = 2131624180;
    public static final int text2 = 2131624178;
    public static final int textSpacerNoButtons;
    public static final int time = 2131624176;
    public static final int title;
    public static final int title_template;
    public static final int topPanel;
    public static final int up = 2131623945;
    public static final int useLogo = 2131623956;
    public static final int withText = 2131623992;
    /**
     * This is the last of the fields given a value on their declaration. Whether a field is copied
     * into readers depends on its form, not on where it sits in this list. Moving a value into or
     * out of the static block therefore changes how the field is read.
     */
    public static final int wrap_content = 2131624001;

    static {
        // Each blank final must be assigned exactly once in this block or the class does not
        // compile; the order of these assignments has no effect.
        action_bar = 2131624045;
        action_bar_activity_content = 2131623936;
        action_bar_container = 2131624044;
        action_bar_subtitle = 2131624014;
        action_bar_title = 2131624013;
        action_context_bar = 2131624046;
        action_menu_presenter = 2131623939;
        action_mode_bar_stub = 2131624041;
        action_mode_close_button = 2131624015;
        alertTitle = 2131624028;
        buttonPanel = 2131624023;
        contentPanel = 2131624029;
        custom = 2131624035;
        customPanel = 2131624034;
        decor_content_parent = 2131624043;
        edit_query = 2131624047;
        // Same value as icon in com.flipboard.bottomsheet.commons.id, so a change here has to be made
        // there as well.
        icon = 2131624021;
        // list_item is assigned 2131624020, one below icon's 2131624021. Keep that in mind if
        // either value moves, since the two are close neighbours in the numbering.
        list_item = 2131624020;
        parentPanel = 2131624025;
        scrollIndicatorDown = 2131624033;
        scrollIndicatorUp = 2131624030;
        scrollView = 2131624031;
        shortcut = 2131624038;
        spacer = 2131624024;
        split_action_bar = 2131623944;
        textSpacerNoButtons = 2131624032;
        // Same value as title in com.flipboard.bottomsheet.commons.id, so the two must be changed
        // together.
        title = 2131624022;
        title_template = 2131624027;
        // This is the last blank final assigned. Once the block ends, class initialization
        // completes, and every field in the class holds the value that readers will see from then
        // on.
        topPanel = 2131624026;
    }
}
