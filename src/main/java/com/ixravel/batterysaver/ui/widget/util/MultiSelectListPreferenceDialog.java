/*
 * Builds the dialog list from the preference's entries, checking each one whose value is currently
 * saved; MultiChoiceListener turns clicks into edits of selection and sets preferenceChanged, and
 * onDialogClosed commits them. As a DialogPreference.TargetFragment it answers findPreference with
 * its own preference.
 */
package com.ixravel.batterysaver.ui.widget.util;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.support.v14.preference.MultiSelectListPreference;
import android.support.v7.app.AlertDialog;
import android.support.v7.preference.DialogPreference;
import android.support.v7.preference.Preference;
import android.support.v7.preference.PreferenceDialogFragmentCompat;

import java.util.HashSet;
import java.util.Set;

/**
 * Multi-select dialog on the support fragment. Clicks are staged in selection and written back on
 * OK only after a change.
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class MultiSelectListPreferenceDialog extends PreferenceDialogFragmentCompat
        implements DialogPreference.TargetFragment {

    /**
     * Set by MultiChoiceListener on any click and cleared when the dialog closes.
     */
    boolean preferenceChanged;

    final Set selection = new HashSet();


    public static MultiSelectListPreferenceDialog newInstance(String key) {
        MultiSelectListPreferenceDialog fragment = new MultiSelectListPreferenceDialog();
        Bundle args = new Bundle(1);
        args.putString("key", key);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onPrepareDialogBuilder(AlertDialog.Builder builder) {
        super.onPrepareDialogBuilder(builder);
        MultiSelectListPreference pref = getMultiSelectListPreference();
        // Entries label the rows and entryValues give the stored strings; both are required, and
        // MultiChoiceListener indexes entryValues by the clicked row, so the two arrays must line
        // up.
        if (pref.getEntries() == null || pref.getEntryValues() == null) {
            throw new IllegalStateException("MultiSelectListPreference requires an entries array and an entryValues " +
                    "array.");
        }
        builder.setMultiChoiceItems(pref.getEntries(), getCheckedStates(),
                new MultiChoiceListener(this, pref));
        // Cleared and reseeded on every build, so selection starts as a copy of the saved values
        // and not the last session's clicks.
        selection.clear();
        selection.addAll(pref.getValues());
    }

    @Override
    public void onDialogClosed(boolean positiveResult) {
        MultiSelectListPreference pref = getMultiSelectListPreference();
        // Saved only on OK after a click, if pref.callChangeListener(selection) returns true. The flag clears
        // either way, so a reopened dialog starts unchanged.
        if (positiveResult && preferenceChanged && pref.callChangeListener(selection)) {
            pref.setValues(selection);
        }
        preferenceChanged = false;
    }

    private boolean[] getCheckedStates() {
        MultiSelectListPreference pref = getMultiSelectListPreference();
        CharSequence[] entryValues = pref.getEntryValues();
        Set values = pref.getValues();
        // One flag per entry value: values [a, b, c] with {c} saved give [false, false, true];
        // saved strings outside entryValues are ignored.
        boolean[] result = new boolean[entryValues.length];
        for (int i = 0; i < entryValues.length; ++i) {
            // Compares by toString, matching how MultiChoiceListener stores entry values in
            // selection.
            result[i] = values.contains(entryValues[i].toString());
        }
        return result;
    }

    private MultiSelectListPreference getMultiSelectListPreference() {
        return (MultiSelectListPreference) getPreference();
    }

    /**
     * Returns getPreference() whatever key is asked for.
     */
    @Override
    public Preference findPreference(CharSequence charSequence) {
        return getPreference();
    }
}
