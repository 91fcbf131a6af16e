/*
 * Posted by AnimatedIconTask to run once the icon's frames have played; it calls hideStep on the
 * boost view.
 */
package com.ixravel.batterysaver.ui.widget;

class FrameDelayRunnable implements Runnable {
    final AnimatedIconTask task;

    FrameDelayRunnable(AnimatedIconTask animatedIconTask) {
        this.task = animatedIconTask;
    }

    public void run() {
        this.task.boostView.hideStep();
    }
}
