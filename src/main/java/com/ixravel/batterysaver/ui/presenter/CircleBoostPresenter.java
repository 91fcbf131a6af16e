/*
 * Runs a step-by-step boost over a fixed list of setting types and hands each step to the attached
 * BoostView, together with its share of a 360-degree circle. canBoost or startBoost first work out
 * an estimated total from each item's estimated gain, the ignore list and whether apps may be
 * boosted. startBoost then processes the first item, and boostNext moves on item by item until
 * FINISH. Items are skipped when they are ignored, when APPS is not eligible, or when their share
 * comes out as zero. All steps share currentIndex, cancelled, accumulatedGain, boostedCount and
 * lastGain.
 */
package com.ixravel.batterysaver.ui.presenter;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.ixravel.batterysaver.BatterySaverApp;
import com.ixravel.batterysaver.R;
import com.ixravel.batterysaver.controllers.AppsManager;
import com.ixravel.batterysaver.ui.widget.util.BoostItem;
import com.ixravel.batterysaver.ui.widget.util.BoostType;
import com.ixravel.batterysaver.ui.widget.contract.BoostView;

import java.util.HashSet;
import java.util.Set;

public class CircleBoostPresenter extends mortar.BasePresenter {
    /**
     * This list sets the processing order, with FINISH last: nextItem holds the index at the last
     * slot, and processItem stops recursing only at FINISH.
     */
    private static final BoostType[] boostItems = new BoostType[]{
            BoostType.BRIGHTNESS, BoostType.SCREEN_TIMEOUT,
            BoostType.DATA_SYNC, BoostType.APPS, BoostType.BLUETOOTH,
            BoostType.WIFI, BoostType.FINISH
    };

    /**
     * Because this field is static, every instance of this presenter uses the same index;
     * startBoost, a FINISH step or a consumed cancel set it back to 0.
     */
    private static int currentIndex = 0;
    /**
     * Only nextItem sets this; skipItem reads it to tell which step is being skipped.
     */
    private BoostType currentItem;
    private int estimatedTotal = 0;
    /**
     * Holds item ids as strings, loaded from default preferences by computeTotalGain; it stays
     * null until that runs.
     */
    private Set ignoredItems;
    private boolean cancelled = false;
    /**
     * Running sum of degrees handed out; the last item gets 360 minus this sum, so the steps
     * together fill the circle.
     */
    private int accumulatedGain = 0;
    /**
     * Counts the items with a positive or unknown estimate found by computeTotalGain;
     * computeItemGain uses it to find the last item and to split shares evenly.
     */
    private int activeCount = 0;
    private int boostedCount = 0;
    /**
     * Only canBoost updates this; startBoost leaves it alone, so whether APPS is included depends
     * on the latest canBoost call.
     */
    private boolean appsEligible = true;
    /**
     * Degrees given to the most recent item, kept so that skipItem can take them back.
     */
    private int lastGain = 0;

    @Override
    protected mortar.bundler.BundleService bundleServiceFor(Object view) {
        return getBundleService((BoostView) view);
    }

    public void saveBoostGain(int value) {
        SharedPreferences prefs = BatterySaverApp.getInstance()
                .getSharedPreferences("battery_time_prefs", Context.MODE_PRIVATE);
        // The time and the gain are written by two separate edits, each applied on its own.
        prefs.edit().putLong("last_boost_time", System.currentTimeMillis()).apply();
        prefs.edit().putInt("last_boost_gain", value).apply();
    }

    public void saveAppsBoostTime() {
        SharedPreferences prefs = BatterySaverApp.getInstance()
                .getSharedPreferences("battery_time_prefs", Context.MODE_PRIVATE);
        prefs.edit().putLong("last_apps_boost_time", System.currentTimeMillis()).apply();
    }

    /**
     * A FINISH step is shown and then resets the index for the next run; a pending cancel resets
     * the index and clears the flag without showing anything.
     */
    public void boostNext() {
        BoostType type = nextItem();
        if (type.equals(BoostType.FINISH)) {
            processItem(type);
            currentIndex = 0;
        } else if (cancelled) {
            currentIndex = 0;
            cancelled = false;
        } else {
            processItem(type);
        }
    }

    /**
     * Recurses through nextItem until an item gets a positive share while a view is attached, or
     * until FINISH is reached. Since nextItem stops at FINISH, the recursion always ends.
     * accumulatedGain grows even when no view takes the step.
     */
    private void processItem(BoostType type) {
        if (cancelled) {
            currentIndex = 0;
            cancelled = false;
            return;
        }

        //Send to View to Run Next Step
        if (BoostType.FINISH.equals(type)) {
            BoostView boostView = (BoostView) getView();
            if (boostView != null) {
                boostView.setBoost(type, 0);
            }
        } else {
            boolean skip = false;
            if (ignoredItems != null
                    && ignoredItems.contains(String.valueOf(type.id))) {
                skip = true;
            }

            //Don't do apps if it was just done
            if (!skip && BoostType.APPS.equals(type) && !appsEligible) {
                skip = true;
            }

            if (!skip) {
                BoostItem boostItem = BoostItem.forType(type);
                // An estimate of 0 means the item is skipped here; a negative estimate is unknown
                // and still goes on to computeItemGain for an even share.
                if (boostItem != null && boostItem.getAction().getEstimatedGain() != 0) {
                    lastGain = computeItemGain(type, estimatedTotal);
                    accumulatedGain += lastGain;
                    BoostView boostView = (BoostView) getView();
                    if (boostView != null && lastGain > 0) {
                        boostView.setBoost(type, lastGain);
                        boostedCount++;
                        return;
                    }
                }
            }

            // In case something fails or is zero then check next item
            processItem(nextItem());
        }
    }

    public void refreshView() {
        BoostView boostView = (BoostView) getView();
        if (boostView != null) {
            boostView.showBoost();
        }
    }

    /**
     * computeTotalGain reads the ignore list and activeCount before the first item runs.
     * boostedCount and accumulatedGain restart so the last-item rule in computeItemGain starts fresh.
     */
    public void startBoost() {
        currentIndex = 0;
        cancelled = false;
        accumulatedGain = 0;
        AppsManager.getInstance().reset();

        BoostType type = boostItems[currentIndex];
        estimatedTotal = computeTotalGain();
        boostedCount = 0;

        AppsManager.getInstance().startCleanup();

        processItem(type);
    }

    /**
     * With no view attached this returns false and changes nothing. Otherwise it refreshes
     * appsEligible and estimatedTotal, and returns true when apps are eligible or the total is
     * above the floor of 1 that computeTotalGain returns when it counts nothing.
     */
    public boolean canBoost() {
        AppsManager.getInstance().reset();

        if (getView() != null) {
            SharedPreferences prefs = BatterySaverApp.getInstance()
                    .getSharedPreferences("battery_time_prefs", Context.MODE_PRIVATE);
            long appTime = prefs.getLong("last_apps_boost_time", 0);
            // Apps are boosted at most once every five minutes; the total counts them only then.
            appsEligible = System.currentTimeMillis() - 300000L > appTime;
            estimatedTotal = computeTotalGain();
            return appsEligible || estimatedTotal > 1;
        } else {
            return false;
        }
    }

    /**
     * Shares are in degrees and use integer division. For a total of 180, an item estimating 30
     * gets 30*360/180 = 60. A total of 0 or less, or no BoostItem, gives 0, which processItem
     * treats as a skip.
     */
    private int computeItemGain(BoostType type, int total) {
        BoostItem item = BoostItem.forType(type);
        int change;
        if (item != null && total > 0) {
            int gain = item.getAction().getEstimatedGain();
            if (gain > 0) {
                // The item that brings boostedCount+1 up to activeCount takes whatever is left,
                // which also absorbs rounding losses.
                if (boostedCount + 1 >= activeCount) {
                    // Last one so just close the gap
                    change = 360 - accumulatedGain;
                } else {
                    change = gain * 360 / total;
                }
            } else {
                // Items without an estimate get an even share
                change = total / activeCount * 360 / total;
            }
        } else {
            change = 0;
        }
        return change;
    }

    /**
     * Adds up the positive estimates of items that are not ignored, counting APPS only when it is
     * eligible. Estimates of 0 are left out of activeCount, and negative ones count as unknowns.
     * The ignore list is reloaded only when a view with a context is attached.
     */
    private int computeTotalGain() {
        int total = 0;
        int unknowns = 0;
        Context context;
        BoostView boostView = (BoostView) getView();
        if(boostView != null){
            context = boostView.getContext();
            if(context != null){
                ignoredItems = PreferenceManager.getDefaultSharedPreferences(context)
                        .getStringSet(context.getString(R.string.key_pref_ignore_list),
                                new HashSet<String>());
            }
        }

        activeCount = 0;
        for (BoostType type : boostItems) {
            boolean skip = false;
            if (ignoredItems.contains(String.valueOf(type.id))) {
                skip = true;
            }

            if (!skip && BoostType.APPS.equals(type) && !appsEligible) {
                skip = true;
            }

            if (!skip) {
                BoostItem item = BoostItem.forType(type);
                if (item != null) {
                    int gain = item.getAction().getEstimatedGain();
                    if (gain > -1) {
                        if (gain > 0) {
                            total += item.getAction().getEstimatedGain();
                            activeCount++;
                        }
                    } else {
                        unknowns++;
                        activeCount++;
                    }
                }
            }
        }

        // Each unknown is charged the average of the known estimates: known gains of 30 and 60
        // with one unknown give 90*1/2 + 90 = 135. The floor of 1 keeps the divisions in
        // computeItemGain from dividing by zero.
        return Math.max(1, total * unknowns / Math.max(1,
                activeCount - unknowns) + total);
    }

    /**
     * Only a Bluetooth or Wifi skip is counted in preferences and has its gain refunded, so the
     * final item's 360 minus accumulatedGain covers it; any other type just tells the view to
     * skip.
     */
    public void skipItem() {
        if (BoostType.BLUETOOTH.equals(currentItem)
                || BoostType.WIFI.equals(currentItem)) {
            // Count skipped Bluetooth or Wifi items
            SharedPreferences prefs = BatterySaverApp.getInstance()
                    .getSharedPreferences("battery_time_prefs", Context.MODE_PRIVATE);
            if (BoostType.BLUETOOTH.equals(currentItem)) {
                prefs.edit().putLong("nb_bluetooth_skipped", prefs.getLong("nb_bluetooth_skipped", 0) + 1).apply();
            } else {
                prefs.edit().putLong("nb_wifi_skipped", prefs.getLong("nb_wifi_skipped", 0) + 1).apply();
            }
            // Take back off the gain of the skipped item
            accumulatedGain -= lastGain;
        }

        BoostView boostView = (BoostView) getView();
        if (boostView != null) {
            boostView.skipStep();
        }
    }

    public void showDone() {
        BoostView boostView = (BoostView) getView();
        if (boostView != null) {
            boostView.applyStep();
        }
    }

    /**
     * Past the end, the index stays on the last slot and currentItem keeps its value. With 7
     * items, index 6 is FINISH, and a further call raises it to 7 and then puts it back to 6.
     */
    private BoostType nextItem() {
        currentIndex++;
        if (currentIndex >= boostItems.length) {
            // Reset to last item
            currentIndex = boostItems.length - 1;
        } else {
            currentItem = boostItems[currentIndex];
        }

        return currentItem;
    }

    public BoostType getCurrentItem() {
        return currentItem;
    }

    /**
     * The flag is set only while a view is attached; boostNext or processItem later use it up and
     * reset the index.
     */
    public void requestCancel() {
        BoostView boostView = (BoostView) getView();
        if (boostView != null) {
            cancelled = true;
            boostView.cancelBoost();
        }
    }

    public void attachView(BoostView view) {
        super.takeView(view);
    }

    public void detachView() {
        BoostView view = (BoostView) getView();
        if (view != null) {
            dropView(view);
        }
    }

    /**
     * Looks up Mortar's BundleService from the view's context; bundleServiceFor casts whatever
     * view it gets to BoostView before calling this.
     */
    protected mortar.bundler.BundleService getBundleService(BoostView view) {
        Log.d("CircleBoostPresenter", "extractBundleService");
        return mortar.bundler.BundleService.getBundleService(view.getContext());
    }
}
