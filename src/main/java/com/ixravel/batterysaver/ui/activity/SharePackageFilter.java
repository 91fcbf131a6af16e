package com.ixravel.batterysaver.ui.activity;

class SharePackageFilter implements com.flipboard.bottomsheet.commons.g {
    final MessageDetailsActivity activity;

    SharePackageFilter(MessageDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean a(final com.flipboard.bottomsheet.commons.c_2 target) {
        // Hides every target whose package name starts with "com.android", such as
        // "com.android.bluetooth".
        return !target.c.getPackageName().startsWith("com.android");
    }
}
