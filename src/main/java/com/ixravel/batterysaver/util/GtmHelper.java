package com.ixravel.batterysaver.util;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.tagmanager.Container;
import com.google.android.gms.tagmanager.ContainerHolder;
import com.google.android.gms.tagmanager.TagManager;
import com.ixravel.batterysaver.BatterySaverApp;
import com.ixravel.batterysaver.R;

import java.util.Locale;

public class GtmHelper
{
	/**
	 * Both fields are written by ContainerLoader on a background thread and read here.
	 */
	static volatile ContainerHolder containerHolder;
	static volatile Container container;

	/**
	 * @return the current container, loading it first if it is not available yet
	 */
	public static Container getContainer()
	{
		if( (containerHolder != null) && (containerHolder.getContainer() != null) )
		{
			container = containerHolder.getContainer();
		}
		else
		{
			// The container is not available, load it in the background and wait until it is set.
			final PendingResult pending = TagManager.getInstance( BatterySaverApp.getContext() ).loadContainerDefaultOnly( "GTM-XXXXXX", R.raw.gtm_default_container );
			new ContainerLoader( pending ).execute();
			// Blocks the calling thread, polling every 100 ms, until ContainerLoader assigns
			// container; an interruption is printed and polling continues.
			while( container == null )
			{
				try
				{
					Thread.sleep( 100 );
				}
				catch( final InterruptedException e )
				{
					e.printStackTrace();
				}
			}
		}
		return container;
	}

	public static String getCountryCode()
	{
		final Context context = BatterySaverApp.getContext();

		final TelephonyManager tm = (TelephonyManager) context.getSystemService( Context.TELEPHONY_SERVICE );

		String countryCode;

		// The SIM country is preferred, upper-cased; without a SIM it is empty, and the locale's
		// country is used.
		if( (tm != null) && !TextUtils.isEmpty( tm.getSimCountryIso() ) )
		{
			countryCode = (tm.getSimCountryIso().toUpperCase( Locale.getDefault() ));
		}
		else
		{
			final Locale locale = context.getResources().getConfiguration().locale;
			countryCode = locale.getCountry();
		}
		// Null or empty becomes "", so this never returns null.
		if( (countryCode == null) || (countryCode.length() <= 0) )
		{
			countryCode = "";
		}
		return countryCode;
	}

	public static void registerFunctions( final Container container )
	{
		// This name must match the one CountryCodeFunction compares against.
		container.registerFunctionCallMacroCallback( "getCountryCode", new CountryCodeFunction() );
	}
}
