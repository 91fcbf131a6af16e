package com.ixravel.batterysaver.ui.widget.util;

import android.widget.CompoundButton;

/**
 * Tied to one ignore-list checkbox, it stages that checkbox's value in the dialog's
 * ignoredSelection and marks the dialog changed, so onDialogClosed saves on OK.
 */
class IgnoreCheckListener implements CompoundButton.OnCheckedChangeListener {

    final IgnoreListPreferenceDialog dialog;
    final String item;


    IgnoreCheckListener(IgnoreListPreferenceDialog dialog, String item) {
        this.dialog = dialog;

        this.item = item;
    }

    @Override
    public void onCheckedChanged(CompoundButton view, boolean checked) {
        //note our change
        dialog.preferenceChanged = true;

        //alter our selection
        if (checked) {
            // A set, so re-checking an item adds no duplicate and unchecking an absent one does
            // nothing.
            dialog.ignoredSelection.add(item);
        } else {
            dialog.ignoredSelection.remove(item);
        }
    }
}
