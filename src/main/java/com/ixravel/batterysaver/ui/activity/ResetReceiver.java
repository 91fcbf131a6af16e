/*
 * On a reset broadcast, closes any open boost, drops every presenter's view and restarts the
 * activity.
 */
package com.ixravel.batterysaver.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ResetReceiver extends BroadcastReceiver {

    final MainActivity activity;

    /**
     * Initialize with activity.
     */
    ResetReceiver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Closing the boost comes first, while the presenters still hold their views.
        if (activity.mainPresenter.isBoostShown()) {
            activity.closeBtnClicked(null);
        }

        activity.remainingPresenter.detachView();
        // Detach views and dismiss disclaimer
        activity.circleBoostPresenter.detachView();
        activity.circleHomePresenter.detachView();
        activity.extendPresenter.detachView();
        activity.controlsPresenter.detachView();
        activity.mainPresenter.detachView();

        // The restart comes last, after every presenter has let go of its view.
        activity.restartActivity();
    }
}
