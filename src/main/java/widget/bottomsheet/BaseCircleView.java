package widget.bottomsheet;

public final class BaseCircleView {
    public static final int bottomsheet_default_sheet_width;

    static {
        // Same value as the field of this name in views.dimen.
        bottomsheet_default_sheet_width = 2131296276;
    }
}
