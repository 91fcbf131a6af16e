/*
 * Custom layout that shows a boost item's estimated gain and a question about it, with skip and
 * turn-off buttons. Both constructors inflate the same layout into this view. onFinishInflate then
 * binds the children and looks up two presenters through getSystemService, so fields and
 * presenters are null before that step. Attach and detach hand the view to and from the extend
 * presenter, which fills it through setViewContent. Button clicks are forwarded to the circle
 * boost presenter and logged to Analytics.
 */
package com.ixravel.batterysaver.ui.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ixravel.batterysaver.BatterySaverApp;
import com.ixravel.batterysaver.R;
import com.ixravel.batterysaver.ui.presenter.CircleBoostPresenter;
import com.ixravel.batterysaver.ui.presenter.ExtendPresenter;
import com.ixravel.batterysaver.ui.widget.contract.ContentView;
import com.ixravel.batterysaver.ui.widget.util.BoostItem;
import com.ixravel.batterysaver.ui.widget.util.BoostType;
import com.ixravel.batterysaver.util.Analytics;

public class ExtendView extends LinearLayout implements ContentView {

    @InjectView(R.id.extend_title)
    public TextView mTitle;

    @InjectView(R.id.extend_body)
    public TextView mBody;

    /**
     * Set in initServices and used only to register and unregister this view.
     */
    private ExtendPresenter extendManager;
    /**
     * Supplies the current BoostType and receives skipItem and showDone.
     */
    CircleBoostPresenter circleBoostManager;

    public ExtendView(Context context) {
        super(context);
        // The layout is inflated into this view itself, so the injected children exist by the time
        // onFinishInflate runs. No layout inflater calls it for a view made in code.
        inflate(context, R.layout.extend_view, this);
        onFinishInflate();
    }

    /**
     * The layout inflater calls onFinishInflate for a view built from XML, so it is not called
     * here.
     */
    public ExtendView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.extend_view, this);
    }

    /**
     * Depends on the Context answering the custom names "extend" and "circle_boost" with these
     * presenter types.
     */
    private void initServices() {
        extendManager = (ExtendPresenter) getContext().getSystemService("extend");
        circleBoostManager = (CircleBoostPresenter) getContext().getSystemService("circle_boost");
    }

    @OnClick(R.id.extend_skip_button)
    public void skipClicked(Button button) {
        // Set when the question dialog is shown instead of skipping, so the item is not skipped as
        // well.
        boolean dialogShown = false;
        BoostType boostType = circleBoostManager.getCurrentItem();
        // Only Bluetooth and Wi-Fi are checked against a stored skip count; any other type is
        // skipped at once.
        if(BoostType.BLUETOOTH.equals(boostType) || BoostType.WIFI.equals(boostType)) {
            SharedPreferences settings = BatterySaverApp.getInstance().getSharedPreferences("battery_time_prefs", Context.MODE_PRIVATE);
            if(BoostType.BLUETOOTH.equals(boostType)) {
                // The dialog appears only when the count is exactly 2. Counts of 0, 1 or 3 all
                // fall through to skipItem. This method reads the counter but does not write it.
                if(settings.getLong("nb_bluetooth_skipped", 0) == 2) {
                    showSkipDialog(boostType);
                    dialogShown = true;
                }
            } else if(settings.getLong("nb_wifi_skipped", 0) == 2) {
                showSkipDialog(boostType);
                dialogShown = true;
            }
        }
        if(!dialogShown) {
            circleBoostManager.skipItem();
        }

        // getCurrentItem is read again here, after any skipItem call, instead of reusing
        // boostType.
        Analytics.trackEvent("boost", circleBoostManager.getCurrentItem().toString(), "skip");
    }

    private void showSkipDialog(BoostType type) {

        // create() builds the dialog without showing it, so the title, message and buttons can be
        // set before show.
        final AlertDialog dialog = new AlertDialog.Builder(getContext(), R.style.SettingsDialogStyle).create();

        final Context context = getContext();

        // always_skip_question is a format string filled with the localized item name. Any type
        // other than BLUETOOTH gets the Wi-Fi name.
        String title = BoostType.BLUETOOTH.equals(type) ? String.format(context.getString(R.string.always_skip_question), context.getString(R.string.bluetooth))
                               : String.format(context.getString(R.string.always_skip_question), context.getString(R.string.wifi));

        dialog.setTitle(title);
        dialog.setMessage(context.getString(R.string.change_settings_later));


        dialog.setButton(DialogInterface.BUTTON_NEGATIVE,
                context.getString(R.string.dialog_cancel),
                new DismissClickListener(this));

        dialog.setButton(DialogInterface.BUTTON_POSITIVE,
                context.getString(R.string.always_skip),
                new IgnoreAppClickListener(this, type));

        // The message view is looked up after show because the dialog's content exists only then.
        // The null check covers a dialog layout without android.R.id.message.
        dialog.show();
        TextView message = (TextView) dialog.findViewById(android.R.id.message);
        if (message != null) {
            message.setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL));
            message.setTextColor(ContextCompat.getColor(getContext(), R.color.grey_light));
        }

    }

    @OnClick(R.id.extend_turn_off_button)
    public void turnOffClicked(Button button) {
        // Nothing in this view changes; showDone on the presenter takes over, then the event is
        // logged with the current item's name.
        circleBoostManager.showDone();

        Analytics.trackEvent("boost", circleBoostManager.getCurrentItem().toString(), "turn off");
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Log.d("ExtendView", "onAttachedToWindow");
        // Registration follows attachment: each attach calls takeView and each detach calls
        // dropView for this same view.
        extendManager.takeView(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Log.d("ExtendView", "onDetachedFromWindow");
        extendManager.dropView(this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Injection must come before setViewContent or any click, since those use the bound
        // fields.
        ButterKnife.inject(this);
        initServices();
    }

    @Override
    public void setViewContent(BoostItem item) {
        Resources res = getResources();
        // The gain picks the plural form and is also the format argument. In English a gain of 1
        // uses the singular form and a gain of 5 the plural form, with 5 inserted.
        mTitle.setText(res.getQuantityString(R.plurals.extend_title, item.getAction().getEstimatedGain(), item.getAction().getEstimatedGain()));
        // extend_question is filled with the item's localized title.
        mBody.setText(String.format(res.getString(R.string.extend_question), res.getString(item.getTitleRes())));
    }

}
