package com.ixravel.batterysaver.ui.presenter;

import android.util.Log;

import com.ixravel.batterysaver.ui.widget.util.BoostItem;
import com.ixravel.batterysaver.ui.widget.util.BoostType;
import com.ixravel.batterysaver.ui.widget.contract.ContentView;

/**
 * Fills the content view from the BoostItem of a given BoostType.
 */
public class ExtendPresenter extends c.c_2 {

    @Override
    protected c.a.a_2 a(Object msgView) {
        return getBundleService((ContentView) msgView);
    }

    public void setItemContent(BoostType item) {
        BoostItem boostItem = BoostItem.forType(item);
        // Types without a BoostItem leave the content view unchanged.
        if (boostItem != null) {
            ContentView contentView = (ContentView) v();
            contentView.setViewContent(boostItem);
        }
    }

    public void detachView() {
        c(v());
    }

    protected c.a.a_2 getBundleService(ContentView view) {
        Log.d("ExtendPresenter", "extractBundleService");
        return c.a.a_2.a(view.getContext());
    }
}
