package com.ixravel.batterysaver.ui.widget;

import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.ixravel.batterysaver.R;

class TextViewFactory implements ViewSwitcher.ViewFactory {
    final RemainingView remainingView;

    TextViewFactory(RemainingView remainingView) {
        this.remainingView = remainingView;
    }

    /**
     * Builds each child of the switcher. Gravity 17 is Gravity.CENTER, unit 2 is
     * TypedValue.COMPLEX_UNIT_SP, and style 0 is Typeface.NORMAL.
     */
    public View makeView() {
        TextView textView = new TextView(this.remainingView.getContext());
        textView.setGravity(17);
        textView.setTextColor(ContextCompat.getColor(this.remainingView.getContext(), R.color.grey_light));
        textView.setTextSize(2, 16.0f);
        textView.setTypeface(Typeface.create("sans-serif-light", 0));
        return textView;
    }
}
