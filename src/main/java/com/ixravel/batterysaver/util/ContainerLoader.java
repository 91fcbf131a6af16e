/*
 * Background task that waits up to two seconds for the Tag Manager container result. It then
 * publishes the result through GtmHelper's shared static fields and keeps the functions registered
 * on later refreshes.
 */
package com.ixravel.batterysaver.util;

import android.os.AsyncTask;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.tagmanager.ContainerHolder;

import java.util.concurrent.TimeUnit;

final class ContainerLoader extends AsyncTask<Void, Void, Void>
{
	final PendingResult containerFuture;

	ContainerLoader( final PendingResult containerFuture )
	{
		this.containerFuture = containerFuture;
	}

	@Override
	public Void doInBackground( final Void... params )
	{
		GtmHelper.containerHolder = (ContainerHolder) containerFuture.await( 2, TimeUnit.SECONDS );
		// Assigning container ends the polling in GtmHelper.getContainer, so the functions are
		// registered first.
		GtmHelper.registerFunctions( GtmHelper.containerHolder.getContainer() );
		GtmHelper.container = GtmHelper.containerHolder.getContainer();
		// The listener re-registers the functions on each container that becomes available later.
		GtmHelper.containerHolder.setContainerAvailableListener( new ContainerRefreshListener() );
		return null;
	}
}
