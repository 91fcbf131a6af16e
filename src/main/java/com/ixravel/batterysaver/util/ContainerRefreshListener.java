/*
 * Registers the country-code function on each container Tag Manager makes available, so refreshed
 * containers keep resolving it.
 */
package com.ixravel.batterysaver.util;

import com.google.android.gms.tagmanager.ContainerHolder;

class ContainerRefreshListener implements ContainerHolder.ContainerAvailableListener
{
	@Override
	public void onContainerAvailable( final ContainerHolder container, final String containerVersion )
	{
		GtmHelper.registerFunctions( container.getContainer() );
	}
}
