/*
 * Binds the six views of MessageDetailsActivity by id from a source object and clears them again.
 * Each binding looks up the id with findRequiredView, which fails instead of returning null when
 * the id is missing, and castView then checks the view's type; both name the field in their error
 * text. reset nulls the same six fields, so after it the activity holds no references to the
 * views.
 */
package com.ixravel.batterysaver.ui.activity;

import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.ixravel.batterysaver.R;

public class MessageDetailsActivity$$ViewInjector implements ButterKnife.Injector {
    /**
     * The untyped entry points cast target to MessageDetailsActivity and forward to the typed
     * overloads below; any other target type throws ClassCastException.
     */
    @Override public void inject(final Finder finder, final Object target, final Object source) {
        inject(finder, (MessageDetailsActivity) target, source);
    }

    @Override public void reset(final Object target) {
        reset((MessageDetailsActivity) target);
    }

    public void inject(final Finder finder, final MessageDetailsActivity target, final Object source) {
        target.mBottomSheet = (BottomSheetLayout) finder.castView(
                (View) finder.findRequiredView(source, R.id.bottom_sheet, "field 'mBottomSheet'"),
                R.id.bottom_sheet, "field 'mBottomSheet'");
        target.mRootLayout = (CoordinatorLayout) finder.castView(
                (View) finder.findRequiredView(source, R.id.msg_details_root_layout, "field 'mRootLayout'"),
                R.id.msg_details_root_layout, "field 'mRootLayout'");
        target.mToolbar = (Toolbar) finder.castView(
                (View) finder.findRequiredView(source, R.id.msg_details_toolbar, "field 'mToolbar'"),
                R.id.msg_details_toolbar, "field 'mToolbar'");
        target.mMsgImage = (ImageView) finder.castView(
                (View) finder.findRequiredView(source, R.id.msg_details_image, "field 'mMsgImage'"),
                R.id.msg_details_image, "field 'mMsgImage'");
        target.mMsgTitle = (TextView) finder.castView(
                (View) finder.findRequiredView(source, R.id.msg_details_title, "field 'mMsgTitle'"),
                R.id.msg_details_title, "field 'mMsgTitle'");
        target.mMsgBody = (TextView) finder.castView(
                (View) finder.findRequiredView(source, R.id.msg_details_body, "field 'mMsgBody'"),
                R.id.msg_details_body, "field 'mMsgBody'");
    }

    public void reset(final MessageDetailsActivity target) {
        target.mBottomSheet = null;
        target.mRootLayout = null;
        target.mToolbar = null;
        target.mMsgImage = null;
        target.mMsgTitle = null;
        target.mMsgBody = null;
    }
}
