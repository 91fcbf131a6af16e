/*
 * Dialog button handler that dismisses the dialog and skips the item through the ExtendView's
 * circleBoostManager. It then adds the BoostType's id, as a string, to the string set stored in
 * default shared preferences under key_pref_ignore_list.
 */
package com.ixravel.batterysaver.ui.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.ixravel.batterysaver.R;
import com.ixravel.batterysaver.ui.widget.util.BoostType;

import java.util.HashSet;
import java.util.Set;

class IgnoreAppClickListener implements DialogInterface.OnClickListener {
    final ExtendView extendView;
    final BoostType boostType;

    IgnoreAppClickListener(ExtendView extendView, BoostType boostType) {
        this.extendView = extendView;
        this.boostType = boostType;
    }

    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
        this.extendView.circleBoostManager.skipItem();
        Context context = this.extendView.getContext();
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        String string = context.getString(R.string.key_pref_ignore_list);
        // Copy the stored set; the instance returned by getStringSet must not be modified
        Set<String> stringSet = new HashSet<>(defaultSharedPreferences.getStringSet(string, new HashSet<String>()));
        // Adding an id that is already present leaves the set unchanged.
        stringSet.add(String.valueOf(this.boostType.id));
        // apply writes to disk in the background; the preferences already return the new set once
        // it returns.
        defaultSharedPreferences.edit().putStringSet(string, stringSet).apply();
    }
}
