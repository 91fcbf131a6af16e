package com.ixravel.batterysaver.util;

import com.google.android.gms.analytics.n;
import com.google.android.gms.analytics.q;
import com.google.android.gms.analytics.t;
import com.ixravel.batterysaver.BatterySaverApp;

/**
 * Static helpers that send analytics hits through the tracker held by BatterySaverApp.
 */
public class Analytics
{
	/**
	 * Sends a screen view hit for the given screen name.
	 *
	 * @param screen - The screen name
	 */
	public static void trackScreen( final String screen )
	{
		final t tracker = ((BatterySaverApp) BatterySaverApp.getContext()).getTracker();
		final q builder =
				new q();

		tracker.a( screen );
		tracker.a( builder.a() );
		// The same screen name is also handed to com.a.a.a_2 under the key "ScreenName".
		com.a.a.a_2.a( "ScreenName", screen );
	}

	/**
	 * @param category - The event category (e.g. 'Video')
	 * @param action   - The event action (e.g. 'play')
	 */
	public static void trackEvent( final String category, final String action )
	{
		// Delegates with a null label and value, so neither is set on the hit.
		Analytics.trackEvent( category, action, null, null );
	}

	public static void trackEvent( final String category, final String action, final String label )
	{
		Analytics.trackEvent( category, action, label, null );
	}

	/**
	 * Sends an event hit; label and value are only set when not null.
	 *
	 * @param category - The event category
	 * @param action   - The event action
	 * @param label    - The event label, may be null
	 * @param value    - The event value, may be null
	 */
	public static void trackEvent( final String category, final String action, final String label, final Long value )
	{
		final t tracker = ((BatterySaverApp) BatterySaverApp.getContext()).getTracker();
		final n builder =
				new n();

		builder.a( category );
		builder.b( action );
		// Label and value are optional; nulls are skipped rather than passed to the builder.
		if( label != null )
		{
			builder.c( label );
		}
		if( value != null )
		{
			builder.a( value.longValue() );
		}
		tracker.a( builder.a() );
		// A null label is concatenated as the text "null", e.g. "Video/play/null".
		com.a.a.a_2.a( "last_UI_action", category + "/" + action + "/" + label );
	}
}
