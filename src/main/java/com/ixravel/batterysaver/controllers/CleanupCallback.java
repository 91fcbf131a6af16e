package com.ixravel.batterysaver.controllers;

/**
 * Completion hook for CleanTask. It only raises finished, which CleanupTimer or apply then
 * consumes.
 */
class CleanupCallback extends ActionCallback {

    final AppsManager manager;

    CleanupCallback(AppsManager manager) {
        this.manager = manager;
    }

    @Override
    public void onComplete() {
        manager.finished = true;
    }
}
