package com.ixravel.batterysaver.ui.widget.util;

import android.content.Context;
import android.os.Bundle;
import android.support.v14.preference.MultiSelectListPreference;
import android.support.v7.app.AlertDialog;
import android.support.v7.preference.Preference;
import android.support.v7.preference.PreferenceDialogFragmentCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;

import com.ixravel.batterysaver.R;

import java.util.HashSet;
import java.util.Set;

/**
 * Ignore-list dialog with one checkbox per option instead of a list. Edits are staged in
 * ignoredSelection and written back on OK only after a change.
 */
public class IgnoreListPreferenceDialog extends PreferenceDialogFragmentCompat {

    /**
     * Set by IgnoreCheckListener and cleared on every close.
     */
    boolean preferenceChanged;

    final Set ignoredSelection = new HashSet();


    /**
     * The arguments carry one string under "key".
     */
    public static IgnoreListPreferenceDialog newInstance(Preference preference) {
        IgnoreListPreferenceDialog fragment = new IgnoreListPreferenceDialog();
        Bundle args = new Bundle(1);
        args.putString("key", preference.getKey());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onPrepareDialogBuilder(AlertDialog.Builder builder) {
        super.onPrepareDialogBuilder(builder);

        MultiSelectListPreference pref = getIgnoreListPreference();

        // Both arrays must exist before anything is inflated; otherwise this fails fast.
        if (pref.getEntries() == null || pref.getEntryValues() == null) {
            throw new IllegalStateException("IgnoreListPreferenceDialog requires an entries array and an entryValues " +
                    "array.");
        }

        //get the preseeded check values
        Set checkedValues = getIgnoredSet();

        //inflate view
        LayoutInflater inflater = (LayoutInflater) getContext().
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        final View root = inflater.inflate(R.layout.pref_dialog_ignore_list, null);

        //BLUETOOTH
        CheckBox bluetooth = (CheckBox) root.findViewById(R.id.check_bluetooth);

        // Either checkbox may be absent from the layout; a missing one is skipped.
        if (bluetooth != null) {
            // Index 0 goes to the bluetooth box and index 1 to wifi. The array needs at least two
            // items or this throws.
            final String bluetoothValue = pref.getEntryValues()[0].toString();

            bindCheckBox(bluetooth, bluetoothValue, checkedValues.contains(bluetoothValue));
        }

        //WIFI
        CheckBox wifi = (CheckBox) root.findViewById(R.id.check_wifi);

        if (wifi != null) {
            final String wifiValue = pref.getEntryValues()[1].toString();

            bindCheckBox(wifi, wifiValue, checkedValues.contains(wifiValue));
        }

        //clear our temp selection
        ignoredSelection.clear();

        //add the current values to our selection set
        ignoredSelection.addAll(pref.getValues());

        //set the view
        builder.setView(root);
    }

    private void bindCheckBox(CheckBox cb, final String item, boolean checked) {
        // Checked before the listener is attached, so seeding the box doesn't count as a change.
        cb.setChecked(checked);
        cb.setOnCheckedChangeListener(new IgnoreCheckListener(this, item));
    }

    @Override
    public void onDialogClosed(boolean positiveResult) {
        //get pref
        final IgnoreListPreference pref = getIgnoreListPreference();

        //if OK was pressed, our selection changed and is allowed to change
        if (positiveResult && preferenceChanged && pref.callChangeListener(ignoredSelection)) {

            //save the new values
            pref.setValues(ignoredSelection);
        }
        //reset our change flag
        preferenceChanged = false;
    }

    private Set getIgnoredSet() {
        final IgnoreListPreference pref = getIgnoreListPreference();

        pref.getEntryValues();

        return pref.getValues();
    }

    /**
     * The dialog must belong to an IgnoreListPreference; any other type fails this cast.
     */
    private IgnoreListPreference getIgnoreListPreference() {
        return (IgnoreListPreference) getPreference();
    }
}
