package com.ixravel.batterysaver.ui.widget.util;

import android.content.DialogInterface;
import android.support.v14.preference.MultiSelectListPreference;

/**
 * Mirrors each list click into the dialog's selection using the string at the clicked index. It
 * also marks the dialog changed so OK saves.
 */
class MultiChoiceListener implements DialogInterface.OnMultiChoiceClickListener {

    final MultiSelectListPreferenceDialog dialog;

    final MultiSelectListPreference preference;


    MultiChoiceListener(MultiSelectListPreferenceDialog dialog, MultiSelectListPreference preference) {
        this.dialog = dialog;
        this.preference = preference;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which, boolean isChecked) {
        dialog.preferenceChanged = true;
        if (isChecked) {
            dialog.selection.add(preference.getEntryValues()[which].toString());
        } else {
            dialog.selection.remove(preference.getEntryValues()[which].toString());
        }
    }
}
