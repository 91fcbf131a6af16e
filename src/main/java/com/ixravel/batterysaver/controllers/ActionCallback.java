package com.ixravel.batterysaver.controllers;

/**
 * Generic class for working with timed asynchronous tasks
 */
public abstract class ActionCallback {

	/**
	 * May run after apply has returned.
	 */
	public abstract void onComplete();
}
