/*
 * Runnable that calls MainActivity's showPermissionSnackbar when run, so the call can be posted to
 * a thread's queue and happen later.
 */
package com.ixravel.batterysaver.ui.activity;

/**
 * Wraps showPermissionSnackbar so it can be posted and run later.
 */
class PermissionSnackbarRunnable implements Runnable {
    final MainActivity activity;

    PermissionSnackbarRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.showPermissionSnackbar();
    }
}
