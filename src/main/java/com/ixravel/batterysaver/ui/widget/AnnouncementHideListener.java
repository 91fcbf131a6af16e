/*
 * Once a hide animation ends, removes the announcement view from layout and then tells its
 * presenter the announcement has been displayed.
 */
package com.ixravel.batterysaver.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class AnnouncementHideListener extends AnimatorListenerAdapter {

    final AnnouncementView view;

    AnnouncementHideListener(AnnouncementView view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // GONE rather than INVISIBLE, so the hidden view stops taking layout space.
        view.setVisibility(View.GONE);
        view.presenter.markAnnouncementDisplayed();
    }
}
