/*
 * Polls the manager's finished flag on each tick. Once it is set, the timer cancels itself, clears
 * cleanTask, runs the callback and resets the flag. On timeout it only logs, and the callback is
 * not called.
 */
package com.ixravel.batterysaver.controllers;

import android.os.CountDownTimer;
import android.util.Log;

class CleanupTimer extends CountDownTimer {

    final AppsManager manager;
    final ActionCallback callback;

    CleanupTimer(AppsManager manager, long millisInFuture, long countDownInterval, ActionCallback callback) {
        super(millisInFuture, countDownInterval);
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (manager.finished) {
            cancel();
            manager.cleanTask = null;
            callback.onComplete();
            manager.finished = false;
        }
    }

    @Override
    public void onFinish() {
        Log.i("AppsManager", "Memory cleaning timeout: > 10s");
    }
}
