/*
 * Tag Manager macro callback: only the name getCountryCode yields GtmHelper's country code; any
 * other name yields an empty string.
 */
package com.ixravel.batterysaver.util;

import com.google.android.gms.tagmanager.Container;

import java.util.Map;

class CountryCodeFunction implements Container.FunctionCallMacroCallback
{
	@Override
	public Object getValue( final String functionName, final Map params )
	{
		if( "getCountryCode".equals( functionName ) )
		{
			return GtmHelper.getCountryCode();
		}
		else
		{
			return "";
		}
	}
}
