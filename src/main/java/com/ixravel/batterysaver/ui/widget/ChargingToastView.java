/*
 * A two-line text view whose TextView fields are bound by id through ButterKnife; its only
 * constructor is protected.
 */
package com.ixravel.batterysaver.ui.widget;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.ixravel.batterysaver.R;

public class ChargingToastView extends LinearLayout {

    @InjectView(R.id.charging_first_line)
    public TextView mFirstLine;
    @InjectView(R.id.charging_second_line)
    public TextView mSecondLine;

    protected ChargingToastView() {
        super(null);
    }
}
