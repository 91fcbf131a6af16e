/*
 * A view Animation that grows the controls panel from a starting height to expandedHeight, writing
 * each frame's height into the layout params it was given.
 */
package com.ixravel.batterysaver.ui.widget;

import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;

class PanelHeightGrowAnimation extends Animation {

    final ControlsView controls;
    final LinearLayout.LayoutParams params;
    final int startHeight;

    PanelHeightGrowAnimation(ControlsView controls, LinearLayout.LayoutParams params, int startHeight) {
        this.controls = controls;
        this.params = params;
        this.startHeight = startHeight;
    }

    /**
     * Linear blend, truncated to int: start 100, expandedHeight 300, time 0.5 gives 100 + 200 *
     * 0.5 = 200. expandedHeight is read on every frame.
     */
    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // 0.0 = start, 1.0 = end
        params.height = (int) (startHeight + (controls.expandedHeight - startHeight) * interpolatedTime);
        // Setting the params again makes the view lay itself out again; changing the height field
        // alone would not do that.
        controls.setLayoutParams(params);
    }
}
