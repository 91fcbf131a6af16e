package com.ixravel.batterysaver.ui.presenter;

import android.util.Log;

import scope.c_2;
import c.a.a_2;

import com.ixravel.batterysaver.model.MessageViewModel;
import com.ixravel.batterysaver.ui.widget.contract.ContextProvider;

import java.util.ArrayList;

/**
 * Presenter for the message center view
 */
public class MessageCenterPresenter extends c_2 {

	/**
	 * The view must implement ContextProvider, or the cast throws ClassCastException.
	 */
	@Override
	protected a_2 a(Object view) {
		return extractBundle((ContextProvider) view);
	}

	/**
	 * Returns null when v() returns null, so callers must check before iterating.
	 */
	public ArrayList getMessages() {
		ContextProvider view = (ContextProvider) v();
		if (view != null) {
			return MessageViewModel.getActiveMessages(view.getContext());
		} else {
			return null;
		}

	}

	protected a_2 extractBundle(ContextProvider view) {
		Log.d("MessageCenterPresenter", "extractBundleService");
		return a_2.a(view.getContext());
	}
}
