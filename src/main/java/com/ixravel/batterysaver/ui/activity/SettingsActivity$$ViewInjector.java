/*
 * Binds SettingsActivity's root layout and toolbar by id through the ButterKnife finder, which
 * fails when an id is missing or its view has another type; reset nulls both fields again.
 */
package com.ixravel.batterysaver.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import com.ixravel.batterysaver.R;

public class SettingsActivity$$ViewInjector implements ButterKnife.Injector {
    /**
     * Casts the untyped target and forwards to the typed overloads; a target that is not a
     * SettingsActivity throws ClassCastException.
     */
    @Override public void inject(final Finder finder, final Object target, final Object source) {
        inject(finder, (SettingsActivity) target, source);
    }

    @Override public void reset(final Object target) {
        reset((SettingsActivity) target);
    }

    public void inject(final Finder finder, final SettingsActivity target, final Object source) {
        target.mRootLayout = (RelativeLayout) finder.castView(
                (View) finder.findRequiredView(source, R.id.settings_root_layout, "field 'mRootLayout'"),
                R.id.settings_root_layout, "field 'mRootLayout'");
        target.mToolbar = (Toolbar) finder.castView(
                (View) finder.findRequiredView(source, R.id.settings_toolbar, "field 'mToolbar'"),
                R.id.settings_toolbar, "field 'mToolbar'");
    }

    public void reset(final SettingsActivity target) {
        target.mRootLayout = null;
        target.mToolbar = null;
    }
}
