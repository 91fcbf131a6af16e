/*
 * Supplies a ViewSwitcher in RemainingView with TextViews that all share one style: centered,
 * light grey, 16sp, light sans-serif. Switching children then changes only the text, not its look.
 */
package com.ixravel.batterysaver.ui.widget;

import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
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
     * Builds each child of the switcher.
     */
    public View makeView() {
        TextView textView = new TextView(this.remainingView.getContext());
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(ContextCompat.getColor(this.remainingView.getContext(), R.color.grey_light));
        // Sp units follow the user's font size setting.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f);
        // Looked up by family name; if the family is missing, Typeface.create falls back to a
        // default typeface.
        textView.setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL));
        return textView;
    }
}
