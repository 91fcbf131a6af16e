/*
 * Sits between the main screen view and a few stored flags: most show and hide methods fetch the
 * current MainView through getView() and forward the call only when one is attached, so calls made
 * with no view are dropped, not queued. Two in-memory flags, boostShown and pending, keep boost
 * state in the presenter across view attach and detach. Lasting state lives in the private
 * "battery_time_prefs" preferences file: whether the disclaimer was accepted, the announcement
 * shown or the rating asked, and the number of finished boosts. onBoostCompleted raises that
 * count, and refresh shows it again through showBoostCount.
 */
package com.ixravel.batterysaver.ui.presenter;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.preference.PreferenceManager;
import android.util.Log;

import mortar.BasePresenter;
import mortar.bundler.BundleService;

import com.ixravel.batterysaver.BatterySaverApp;
import com.ixravel.batterysaver.R;
import com.ixravel.batterysaver.ui.widget.views.MainView;
import com.ixravel.batterysaver.ui.widget.util.BoostType;
import com.ixravel.batterysaver.util.DeviceCheck;

/**
 * Presenter for the MainView View
 */
public class MainViewPresenter extends BasePresenter {
    /**
     * Kept in the presenter rather than the view, so it survives the view being dropped and taken
     * again; only showBoost and hideBoost change it.
     */
    private boolean boostShown = false;
    /**
     * The presenter only stores this flag for its callers; setPending sets it either way and
     * resume clears it.
     */
    private boolean pending = false;

    @Override
    protected BundleService bundleServiceFor(Object view) {
        // The cast throws ClassCastException for any view that is not a MainView.
        return extractBundle((MainView) view);
    }

    public boolean isBoostShown() {
        return boostShown;
    }

    public boolean getPending() {
        return pending;
    }

    public void setPending(boolean pending) {
        this.pending = pending;
    }

    public void showBoost() {
        // The flag is set even when getView() returns null, so isBoostShown() reports the requested state
        // rather than what is on screen.
        boostShown = true;

        MainView mainView = (MainView) getView();
        if (mainView != null) {
            mainView.showBoostView();
        }
    }

    /**
     * The flag is cleared before the view is touched, so it reads false even when no view was
     * attached to hide anything; completed goes straight to MainView.hideBoost.
     */
    public void hideBoost(boolean completed) {
        boostShown = false;

        MainView mainView = (MainView) getView();
        if (mainView != null) {
            mainView.hideBoost(completed);
        }
    }

    public void showRateDialog() {
        MainView mainView = (MainView) getView();
        if (mainView != null) {
            mainView.openRateDialog();
        }
    }

    /**
     * Unlike showRateDialog, which calls openRateDialog, this calls showRateDialog(true) on the
     * view.
     */
    public void showRateDialogForced() {
        MainView mainView = (MainView) getView();
        if (mainView != null) {
            mainView.showRateDialog(true);
        }
    }

    public void showStatus() {
        MainView mainView = (MainView) getView();
        if (mainView != null) {
            mainView.showStatus();
        }
    }

    /**
     * The boost count only grows when getView() returns a view, so a boost that finishes with no view
     * attached is not counted.
     */
    public void onBoostCompleted() {
        MainView mainView = (MainView) getView();
        if (mainView != null) {
            // The count is raised before showBoostCompleted runs, and apply updates the in-memory
            // preferences at once, so a later getBoostCount call already sees the new total.
            incrementBoostCount();
            mainView.showBoostCompleted();
        }
    }

    public void showBoostResult() {
        MainView mainView = (MainView) getView();
        if (mainView != null) {
            mainView.showBoostResult();
        }
    }

    /**
     * boostType is passed through unchanged; with no view attached the request is lost.
     */
    public void showItem(BoostType boostType) {
        MainView mainView = (MainView) getView();
        if (mainView != null) {
            mainView.showItem(boostType);
        }
    }

    public void hideItem() {
        MainView mainView = (MainView) getView();
        if (mainView != null) {
            mainView.hideItem();
        }
    }

    /**
     * After the boost result, the circle is idle again, so nothing is pending any more.
     */
    public void resume() {
        pending = false;
    }

    /**
     * Shows the boost count again, raised by the boost just finished.
     */
    public void refresh() {
        showBoostCount();
    }

    /**
     * Plays the raw sound only while the sounds preference is on (it is on by default).
     */
    public void playSound(int soundResId) {
        Context context = BatterySaverApp.getInstance();
        // Reads the default shared preferences, a different file from battery_time_prefs used
        // below, under a key taken from a string resource.
        if (PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean(context.getString(R.string.key_pref_sounds), true)) {
            MediaPlayer player = MediaPlayer.create(context, soundResId);
            // create returns null when the sound cannot be prepared.
            if (player != null) {
                // Each call makes its own MediaPlayer, so overlapping sounds get separate players,
                // and each is released by this listener once its playback ends.
                player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        mp.release();
                    }
                });
                player.start();
            }
        }
    }

    public void showMessage(String title, String message) {
        MainView mainView = (MainView) getView();
        if (mainView != null) {
            mainView.showMessage(title, message);
        }
    }

    public void showBoostCount() {
        MainView mainView = (MainView) getView();
        if (mainView != null) {
            mainView.showBoostCount();
        }
    }

    public void showStatusDetails() {
        MainView mainView = (MainView) getView();
        if (mainView != null) {
            mainView.showStatusDetails();
        }
    }

    public void showProgress(int progress) {
        MainView mainView = (MainView) getView();
        if (mainView != null) {
            mainView.showProgress(progress);
        }
    }

    /**
     * Once the disclaimer has been accepted this does nothing; otherwise a supported device is
     * shown the disclaimer and an unsupported one has it dismissed, without the stored flag being
     * set.
     */
    public void checkDisclaimer() {
        MainView mainView = (MainView) getView();
        if (mainView != null) {
            Context context = mainView.getContext();
            // isDisclaimerDismissed reads the context through getView() again, which is safe here
            // only because this branch already has an attached view.
            if (!isDisclaimerDismissed()) {
                if (DeviceCheck.isSupported(context)) {
                    mainView.showDisclaimer();
                } else {
                    mainView.dismissDisclaimer();
                }
            }
        }
    }

    /**
     * Stores true under PREF_IS_DISCLAIMER_DISMISSED, after which checkDisclaimer no longer shows
     * or dismisses anything.
     */
    public void acceptDisclaimer() {
        saveDisclaimerDismissed(true);
    }

    /**
     * Must run while a MainView is attached, since the preferences are opened through the view's
     * context.
     */
    private void saveDisclaimerDismissed(boolean dismissed) {
        MainView mainView = (MainView) getView();
        Context context = mainView.getContext();
        SharedPreferences.Editor editor = context.getSharedPreferences("battery_time_prefs", Context.MODE_PRIVATE).edit();
        editor.putBoolean("PREF_IS_DISCLAIMER_DISMISSED", dismissed);
        editor.apply();
    }

    private boolean isDisclaimerDismissed() {
        MainView mainView = (MainView) getView();
        Context context = mainView.getContext();
        return context.getSharedPreferences("battery_time_prefs", Context.MODE_PRIVATE).getBoolean("PREF_IS_DISCLAIMER_DISMISSED", false);
    }

    /**
     * Hands the current view to Mortar's dropView, after which getView() returns null and the
     * forwarding methods drop their calls until a view is taken again.
     */
    public void detachView() {
        dropView(getView());
    }

    /**
     * Must only be called while a MainView is attached, because the result of getView() is used
     * directly.
     */
    public void requestWriteSettingsPermission() {
        MainView mainView = (MainView) getView();
        mainView.requestWriteSettingsPermission();
    }

    /**
     * Every presenter here builds its BundleService from the view's context; only the log tag differs.
     */
    protected BundleService extractBundle(MainView view) {
        Log.d("MainViewPresenter", "extractBundleService");
        return BundleService.getBundleService(view.getContext());
    }

    /**
     * A one-way flag: false until markAnnouncementDisplayed stores true, and nothing here sets it
     * back.
     */
    public boolean isAnnouncementDisplayed() {
        SharedPreferences sharedPref = BatterySaverApp.getInstance().getSharedPreferences("battery_time_prefs", Context.MODE_PRIVATE);
        return sharedPref.getBoolean("announcement_already_displayed", false);
    }

    public void markAnnouncementDisplayed() {
        SharedPreferences sharedPref = BatterySaverApp.getInstance().getSharedPreferences("battery_time_prefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putBoolean("announcement_already_displayed", true);
        editor.apply();
    }

    /**
     * Returns 0 when no boost has been counted yet.
     */
    public int getBoostCount() {
        SharedPreferences prefs = BatterySaverApp.getInstance().getSharedPreferences("battery_time_prefs", Context.MODE_PRIVATE);
        return prefs.getInt("nb_boosts", 0);
    }

    private void incrementBoostCount() {
        SharedPreferences prefs = BatterySaverApp.getInstance().getSharedPreferences("battery_time_prefs", Context.MODE_PRIVATE);

        // For example a stored 4 becomes 5, and with no stored value the default 0 becomes 1.
        int boostCount = prefs.getInt("nb_boosts", 0);

        prefs.edit().putInt("nb_boosts", boostCount + 1).apply();
    }

    /**
     * A one-way flag set by markRateUsAsked; it stays true once stored.
     */
    public boolean isRateUsAsked() {
        SharedPreferences prefs = BatterySaverApp.getInstance().getSharedPreferences("battery_time_prefs", Context.MODE_PRIVATE);

        return prefs.getBoolean("rate_us_already_asked", false);
    }

    public void markRateUsAsked() {
        SharedPreferences prefs = BatterySaverApp.getInstance().getSharedPreferences("battery_time_prefs", Context.MODE_PRIVATE);

        prefs.edit().putBoolean("rate_us_already_asked", true).apply();
    }
}
