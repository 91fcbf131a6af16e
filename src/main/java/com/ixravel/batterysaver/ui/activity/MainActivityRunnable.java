package com.ixravel.batterysaver.ui.activity;

/**
 * Wraps showPermissionSnackbar so it can be posted and run later.
 */
class MainActivityRunnable implements Runnable {
    final MainActivity activity;

    MainActivityRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.showPermissionSnackbar();
    }
}
