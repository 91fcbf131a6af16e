/*
 * Settings screen built from a preference XML resource on the support preference library. It adds
 * list dividers, fills the summaries of the low-battery notification and ignore-list preferences
 * from their stored string sets, and keeps them current by listening to preference changes between
 * onResume and onPause. Dialog display is routed so ignore-list preferences and, above API 14,
 * multi-select lists can get custom dialog fragments, while other preferences are left to the
 * library.
 */
package com.ixravel.batterysaver.ui.activity;

import android.annotation.TargetApi;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.v14.preference.MultiSelectListPreference;
import android.support.v7.preference.Preference;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixravel.batterysaver.R;
import com.ixravel.batterysaver.ui.widget.util.DividerItemDecoration;
import com.ixravel.batterysaver.ui.widget.util.IgnoreListPreference;
import com.ixravel.batterysaver.ui.widget.util.IgnoreListPreferenceDialog;
import com.ixravel.batterysaver.ui.widget.util.MultiSelectListPreferenceDialog;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Set;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class SettingsFragment extends android.support.v7.preference.PreferenceFragmentCompat implements
        SharedPreferences.OnSharedPreferenceChangeListener {

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        addPreferencesFromResource(R.xml.settings_screen);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);


        if (view != null) {
            RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
            if (recyclerView != null) {
                // The divider is added only when the view has a RecyclerView with id recycler_view.
                // Without one, the screen shows no dividers.
                recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL));
            }
        }

        // Summaries are filled from stored values when the view is built; later changes reach them
        // through onSharedPreferenceChanged only while the fragment is resumed.
        updateNotificationSummary(getPreferenceManager().getSharedPreferences());
        updateIgnoreListSummary(getPreferenceManager().getSharedPreferences());

        return view;
    }

    @Override
    public void onDisplayPreferenceDialog(Preference preference) {
        android.support.v4.app.DialogFragment f = null;
        // IgnoreListPreference gets its own dialog first. Other preferences fall back to
        // super.onDisplayPreferenceDialog when showPreferenceDialog adds nothing.
        if (preference instanceof IgnoreListPreference) {
            f = IgnoreListPreferenceDialog.newInstance(preference);
            // The target fragment and the dialog tag match those showPreferenceDialog uses for its
            // own dialogs.
            f.setTargetFragment(this, 0);
            f.show(getFragmentManager(), "android.support.v7.preference.PreferenceFragment.DIALOG");
        } else if (!showPreferenceDialog(this, preference)) {
            super.onDisplayPreferenceDialog(preference);
        }
    }

    /**
     * Returns true only when it shows a dialog. False means either a dialog under the shared tag
     * is already present or the preference has no custom dialog, and the caller then hands the
     * preference to the library, as onDisplayPreferenceDialog does.
     */
    public boolean showPreferenceDialog(android.support.v7.preference.PreferenceFragmentCompat caller, Preference preference) {
        android.support.v4.app.DialogFragment dialogFragment = (android.support.v4.app.DialogFragment) caller.getFragmentManager().findFragmentByTag(
                "android.support.v7.preference.PreferenceFragment.DIALOG");
        if (dialogFragment != null) {
            // Fragment is already added
            return false;
        }

        // The custom multi-select dialog is used only above API 14, that is from 15 on. On 14 and
        // below, or for other preference types, dialogFragment stays null and false is returned.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            if (preference instanceof MultiSelectListPreference) {
                dialogFragment = MultiSelectListPreferenceDialog.newInstance(preference.getKey());
            }
        }


        if (dialogFragment != null) {
            dialogFragment.setTargetFragment(caller, 0);
            dialogFragment.show(caller.getFragmentManager(), "android.support.v7.preference.PreferenceFragment.DIALOG");
            return true;
        }

        return false;
    }


    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // The two keys are checked independently; changes to any other key are ignored.
        if (key.equals(getString(R.string.key_pref_low_battery_notif_multi))) {
            updateNotificationSummary(sharedPreferences);
        }
        if (key.equals(getString(R.string.key_pref_ignore_list))) {
            updateIgnoreListSummary(sharedPreferences);
        }
    }

    /**
     * Example: a stored set of "5" and "15" sorts as strings to 15, 5 and gives the summary "15%,
     * 5%". An empty or missing set shows the never text instead.
     */
    private void updateNotificationSummary(SharedPreferences pref) {
        String prefKey = getString(R.string.key_pref_low_battery_notif_multi);
        Preference prefNotification = findPreference(prefKey);

        Set<String> set = pref.getStringSet(prefKey, null);
        if (set == null || set.isEmpty()) {
            prefNotification.setSummary(R.string.pref_low_battery_never);
        } else {
            List<String> list = sortedList(set);

            String summary = "";
            for (String item : list) {
                summary += item + "%, ";
            }
            //remove last comma and space
            summary = summary.substring(0, summary.length() - 2);
            prefNotification.setSummary(summary);
        }
    }

    private void updateIgnoreListSummary(SharedPreferences pref) {
        String prefKey = getString(R.string.key_pref_ignore_list);
        Preference prefIgnoreList = findPreference(prefKey);

        Set<String> set = pref.getStringSet(prefKey, null);
        if (set == null || set.isEmpty()) {
            prefIgnoreList.setSummary(R.string.nothing);
        } else {
            List<String> appPositionsList = sortedList(set);
            // Each stored item is a position in the ignore-list entries array. Items that do not
            // parse as integers, or fall outside the array, throw inside the try and are skipped.
            // Example: a set of "2" and "0" sorts to 0, 2 and names entries 0 and 2.
            String[] entries = getResources().getStringArray(R.array.ignore_list_entries);

            String summary = "";
            for (String item : appPositionsList) {
                try {
                    int pos = Integer.parseInt(item);
                    summary += entries[pos] + ", ";
                } catch (Exception ex) {
                    //no-op
                }
            }
            //remove last comma and space
            if (summary.length() > 1) {
                summary = summary.substring(0, summary.length() - 2);
                prefIgnoreList.setSummary(summary);
            }
        }

    }

    /**
     * Copies the items into a new list so the set from SharedPreferences is not modified, then
     * sorts it by natural order; for strings that is character order, not numeric order.
     */
    private List sortedList(Collection c) {
        List list = new ArrayList(c);
        Collections.sort(list);
        return list;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with the removal in onPause(); both use the same preferences.
        getPreferenceManager().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // This runs after super.onPause(); from here until onResume, no summary updates arrive.
        getPreferenceManager().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
    }
}
