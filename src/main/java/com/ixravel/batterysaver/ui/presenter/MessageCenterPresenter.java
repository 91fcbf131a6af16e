/*
 * Supplies the message center view with the active messages from MessageViewModel, using the
 * attached view only as a source of a Context. Any attached view must implement ContextProvider,
 * since both the bundle lookup and getMessages cast to it.
 */
package com.ixravel.batterysaver.ui.presenter;

import android.util.Log;

import mortar.BasePresenter;
import mortar.bundler.BundleService;

import com.ixravel.batterysaver.model.MessageViewModel;
import com.ixravel.batterysaver.ui.widget.contract.ContextProvider;

import java.util.ArrayList;

/**
 * Presenter for the message center view
 */
public class MessageCenterPresenter extends BasePresenter {

	@Override
	protected BundleService bundleServiceFor(Object view) {
		return extractBundle((ContextProvider) view);
	}

	/**
	 * Returns null when getView() returns null, so callers must check before iterating.
	 */
	public ArrayList getMessages() {
		ContextProvider view = (ContextProvider) getView();
		if (view != null) {
			return MessageViewModel.getActiveMessages(view.getContext());
		} else {
			return null;
		}

	}

	/**
	 * Logs each lookup and returns the BundleService bound to the view's context.
	 */
	protected BundleService extractBundle(ContextProvider view) {
		Log.d("MessageCenterPresenter", "extractBundleService");
		return BundleService.getBundleService(view.getContext());
	}
}
