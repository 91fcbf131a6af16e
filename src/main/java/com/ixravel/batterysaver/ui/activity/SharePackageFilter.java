/*
 * Share-sheet filter that hides every target whose package name begins with "com.android", e.g.
 * "com.android.bluetooth"; the test is a plain prefix match on the string.
 */
package com.ixravel.batterysaver.ui.activity;

import com.flipboard.bottomsheet.commons.IntentPickerSheetView;

class SharePackageFilter implements IntentPickerSheetView.Filter {
    final MessageDetailsActivity activity;

    SharePackageFilter(MessageDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean include(final IntentPickerSheetView.ActivityInfo target) {
        return !target.componentName.getPackageName().startsWith("com.android");
    }
}
