/*
 * Stand-in for Flipboard's bottomsheet library (com.flipboard.bottomsheet.BottomSheetLayout),
 * because no registry serves it here. A layout around the screen's content that shows one sheet
 * view at its bottom, over the content, until the sheet is dismissed.
 */
package com.flipboard.bottomsheet;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

public class BottomSheetLayout extends FrameLayout {

    private View sheetView;

    public BottomSheetLayout(Context context) {
        super(context);
    }

    public BottomSheetLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showWithSheetView(View sheetView) {
        dismissSheet();
        this.sheetView = sheetView;
        // Added at once, with no slide-in animation, dim layer or tap-outside dismissal, unlike
        // the library.
        addView(sheetView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public void dismissSheet() {
        if (sheetView != null) {
            removeView(sheetView);
            sheetView = null;
        }
    }
}
