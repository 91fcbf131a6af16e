/*
 * Stand-in for Flipboard's bottomsheet commons (com.flipboard.bottomsheet.commons.IntentPickerSheetView),
 * because no registry serves it here. A sheet with a title and one row per activity that resolves
 * the intent (through the PackageManager), less those the Filter drops; a tapped row is handed to
 * the OnIntentPickedListener.
 */
package com.flipboard.bottomsheet.commons;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class IntentPickerSheetView extends LinearLayout {

    public interface Filter {
        boolean include(ActivityInfo info);
    }

    public interface OnIntentPickedListener {
        void onIntentPicked(ActivityInfo activityInfo);
    }

    public static class ActivityInfo {
        public final String label;
        public final ComponentName componentName;
        public final ResolveInfo resolveInfo;

        public ActivityInfo(ResolveInfo resolveInfo, CharSequence label, ComponentName componentName) {
            this.resolveInfo = resolveInfo;
            this.label = label.toString();
            this.componentName = componentName;
        }

        public Intent getConcreteIntent(Intent intent) {
            Intent concreteIntent = new Intent(intent);
            concreteIntent.setComponent(componentName);
            return concreteIntent;
        }
    }

    private final Intent intent;
    private final OnIntentPickedListener listener;
    private Filter filter;

    public IntentPickerSheetView(Context context, Intent intent, String title, OnIntentPickedListener listener) {
        super(context);
        this.intent = intent;
        this.listener = listener;
        setOrientation(VERTICAL);
        TextView titleView = new TextView(context);
        titleView.setText(title);
        addView(titleView);
    }

    public void setFilter(Filter filter) {
        this.filter = filter;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The rows are listed when the sheet is shown, so a filter set after construction applies.
        removeViews(1, getChildCount() - 1);
        PackageManager packageManager = getContext().getPackageManager();
        // Rows appear in PackageManager order as plain text, whereas the library shows a grid with
        // icons, sorted by label by default.
        for (ResolveInfo resolveInfo : packageManager.queryIntentActivities(intent, 0)) {
            final ActivityInfo info = new ActivityInfo(resolveInfo, resolveInfo.loadLabel(packageManager),
                    new ComponentName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name));
            if (filter != null && !filter.include(info)) {
                continue;
            }
            TextView row = new TextView(getContext());
            row.setText(info.label);
            // Only the picked ActivityInfo is passed on; the listener builds the launch intent
            // itself, for example through getConcreteIntent.
            row.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onIntentPicked(info);
                }
            });
            addView(row);
        }
    }
}
