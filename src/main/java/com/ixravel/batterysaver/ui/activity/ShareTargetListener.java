/*
 * Completes a share picked in the bottom sheet: it closes the sheet, adapts the shared ACTION_SEND
 * intent to the chosen app, and starts it aimed at that app's component.
 */
package com.ixravel.batterysaver.ui.activity;

import android.content.Intent;
import android.text.Html;

import com.flipboard.bottomsheet.commons.IntentPickerSheetView;
import com.ixravel.batterysaver.R;

class ShareTargetListener implements IntentPickerSheetView.OnIntentPickedListener {
    final MessageDetailsActivity activity;
    final Intent intent;

    ShareTargetListener(MessageDetailsActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void onIntentPicked(final IntentPickerSheetView.ActivityInfo target) {
        activity.mBottomSheet.dismissSheet();
        final String packageName = target.componentName.getPackageName();
        // The Facebook check comes first, so that package always gets the message's Facebook URL
        // even if it also accepts text/html.
        if (packageName.equals(activity.getString(R.string.facebook_package))) {
            intent.removeExtra(Intent.EXTRA_TEXT);
            intent.putExtra(Intent.EXTRA_TEXT, activity.mMessage.getFacebookUrl());
        } else if (activity.isHtmlShareTarget(packageName)) {
            intent.removeExtra(Intent.EXTRA_TEXT);
            intent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(activity.getHtmlBody()));
            intent.setType("text/html");
        }
        // getConcreteIntent aims the edited intent at the picked activity's component.
        activity.startActivity(target.getConcreteIntent(intent));
    }
}
