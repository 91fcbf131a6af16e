/*
 * A view Animation that shrinks the controls panel from a starting height to collapsedHeight,
 * writing each frame's height into the layout params it was given.
 */
package com.ixravel.batterysaver.ui.widget;

import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;

class PanelHeightShrinkAnimation extends Animation {

    final ControlsView controls;
    final LinearLayout.LayoutParams params;
    final int startHeight;

    PanelHeightShrinkAnimation(ControlsView controls, LinearLayout.LayoutParams params, int startHeight) {
        this.controls = controls;
        this.params = params;
        this.startHeight = startHeight;
    }

    /**
     * Linear blend, truncated to int: start 300, collapsedHeight 100, time 0.25 gives 300 - 200 *
     * 0.25 = 250. collapsedHeight is read on every frame.
     */
    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // 0.0 = start, 1.0 = end
        params.height = (int) (startHeight - (startHeight - controls.collapsedHeight) * interpolatedTime);
        // Setting the params again makes the view lay itself out again; changing the height field
        // alone would not do that.
        controls.setLayoutParams(params);
    }
}
