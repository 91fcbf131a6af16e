/*
 * Pairs a launcher app's package name with the AppsManager that listed it for a cleanup pass.
 */
package com.ixravel.batterysaver.controllers;

public class AppInfo {

	private String packageName;
    final AppsManager manager;

	public AppInfo(AppsManager manager) {
        this.manager = manager;
    }

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}
}
