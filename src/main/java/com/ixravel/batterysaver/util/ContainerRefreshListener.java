package com.ixravel.batterysaver.util;

import com.google.android.gms.tagmanager.g;
import com.google.android.gms.tagmanager.h;

class ContainerRefreshListener implements h
{
	@Override
	public void a( final g container, final String arg1 )
	{
		// Registers getCountryCode again on the container passed in, as after the first load.
		GtmHelper.registerFunctions( container.c() );
	}
}
