/*
 * Runs one cleanup pass on an AsyncTask: the background step kills the apps AppsManager lists, and
 * the completion on the main thread calls the given callback's onComplete.
 */
package com.ixravel.batterysaver.controllers;

import android.os.AsyncTask;

class CleanTask extends AsyncTask<Void, Void, Void> {

    final AppsManager manager;
	private final ActionCallback callback;

	public CleanTask(AppsManager manager, ActionCallback callback) {
        this.manager = manager;
		this.callback = callback;
	}

	protected Void cleanMemory(Void... params) {
        manager.killApps(manager.listAppInfos());
		return null;
	}

	protected void notifyDone(Void result) {
		callback.onComplete();
	}

	@Override
	protected Void doInBackground(Void... params) {
		return cleanMemory(params);
	}

	@Override
	protected void onPostExecute(Void aVoid) {
		notifyDone(aVoid);
	}
}
