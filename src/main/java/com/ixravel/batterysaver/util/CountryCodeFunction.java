package com.ixravel.batterysaver.util;

import com.google.android.gms.tagmanager.c_2;

import java.util.Map;

class CountryCodeFunction implements c_2
{
	@Override
	public Object a( final String functionName, final Map params )
	{
		if( "getCountryCode".equals( functionName ) )
		{
			return GtmHelper.getCountryCode();
		}
		else
		{
			// Any other function name yields an empty string, never null.
			return "";
		}
	}
}
