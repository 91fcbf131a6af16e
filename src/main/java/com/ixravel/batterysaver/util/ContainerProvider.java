/*
 * Exposes GtmHelper's container publicly; the call may block until it loads.
 */
package com.ixravel.batterysaver.util;

import com.google.android.gms.tagmanager.Container;

public class ContainerProvider
{
	public static Container getContainer()
	{
		return GtmHelper.getContainer();
	}
}
