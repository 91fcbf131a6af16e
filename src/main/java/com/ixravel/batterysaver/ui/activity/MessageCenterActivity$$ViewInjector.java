/*
 * Binds three views of MessageCenterActivity by resource id and clears them again. inject looks up
 * each required view in the source and casts it to the field's type, and reset nulls the same
 * three fields so the activity stops holding the views.
 */
package com.ixravel.batterysaver.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.ixravel.batterysaver.R;

public class MessageCenterActivity$$ViewInjector implements ButterKnife.Injector<MessageCenterActivity> {
    @Override
    public void inject(ButterKnife.Finder finder, final MessageCenterActivity target, Object source) {
        // If an id is missing from the layout, findRequiredView throws, and the field description
        // appears in the message.
        target.mRootLayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.message_root_layout, "field 'mRootLayout'"), R.id.message_root_layout, "field 'mRootLayout'");
        target.mToolbar = (Toolbar) finder.castView((View) finder.findRequiredView(source, R.id.message_toolbar, "field 'mToolbar'"), R.id.message_toolbar, "field 'mToolbar'");
        target.mRecyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.message_center_recycler, "field 'mRecyclerView'"), R.id.message_center_recycler, "field 'mRecyclerView'");
    }

    @Override
    public void reset(MessageCenterActivity target) {
        target.mRootLayout = null;
        target.mToolbar = null;
        target.mRecyclerView = null;
    }
}
