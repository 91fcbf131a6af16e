/*
 * Shared contract for savers: estimate gained minutes, build a summary, apply the change.
 */
package com.ixravel.batterysaver.controllers;

public interface SaverOption {
	int getEstimatedGain();

	CharSequence getSummary(int templateStringId);

    void apply(ActionCallback callback);
}
