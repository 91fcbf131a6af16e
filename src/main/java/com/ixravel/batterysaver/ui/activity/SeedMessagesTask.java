/*
 * Background task that seeds the default messages off the main thread and then refreshes
 * MainActivity's message icon.
 */
package com.ixravel.batterysaver.ui.activity;

import com.ixravel.batterysaver.model.MessageEntity;

/**
 * Seeds the default messages first. The message icon is refreshed only afterwards, so it reflects
 * them.
 */
class SeedMessagesTask extends android.os.AsyncTask<Void, Void, Void> {
    final MainActivity activity;

    SeedMessagesTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Void doInBackground(Void... params) {
        MessageEntity.seedDefaultMessages(activity);
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        // onPostExecute runs on the main thread after doInBackground returns, which is why this
        // step can touch the icon's view.
        activity.updateMessageIcon();
    }
}
