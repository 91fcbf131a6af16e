package com.ixravel.batterysaver.util;

import android.os.AsyncTask;

import com.google.android.gms.common.api.m;
import com.google.android.gms.tagmanager.g;

import java.util.concurrent.TimeUnit;

final class ContainerLoader extends AsyncTask<Void, Void, Void>
{
	final m containerFuture;

	ContainerLoader( final m containerFuture )
	{
		this.containerFuture = containerFuture;
	}

	@Override
	public Void doInBackground( final Void... params )
	{
		GtmHelper.containerHolder = (g) containerFuture.a( 2, TimeUnit.SECONDS );
		// Assigning container ends the polling in GtmHelper.getContainer, which may return before
		// the next two lines run.
		GtmHelper.container = GtmHelper.containerHolder.c();
		GtmHelper.registerFunctions( GtmHelper.container );
		GtmHelper.containerHolder.a( new ContainerRefreshListener() );
		return null;
	}
}
