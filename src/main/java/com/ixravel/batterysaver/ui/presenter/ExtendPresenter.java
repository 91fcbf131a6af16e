/*
 * Fills the attached ContentView with the BoostItem that matches a given BoostType, and drops the
 * view when asked.
 */
package com.ixravel.batterysaver.ui.presenter;

import android.util.Log;

import com.ixravel.batterysaver.ui.widget.util.BoostItem;
import com.ixravel.batterysaver.ui.widget.util.BoostType;
import com.ixravel.batterysaver.ui.widget.contract.ContentView;

public class ExtendPresenter extends mortar.BasePresenter {

    @Override
    protected mortar.bundler.BundleService bundleServiceFor(Object view) {
        return getBundleService((ContentView) view);
    }

    public void setItemContent(BoostType item) {
        // A type with no BoostItem leaves the view as it is. A known type needs an attached view,
        // because getView's result is used directly.
        BoostItem boostItem = BoostItem.forType(item);
        if (boostItem != null) {
            ContentView contentView = (ContentView) getView();
            contentView.setViewContent(boostItem);
        }
    }

    public void detachView() {
        dropView(getView());
    }

    protected mortar.bundler.BundleService getBundleService(ContentView view) {
        Log.d("ExtendPresenter", "extractBundleService");
        return mortar.bundler.BundleService.getBundleService(view.getContext());
    }
}
