package com.ixravel.batterysaver.util;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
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
		final Tracker tracker = BatterySaverApp.getInstance().getTracker();
		final HitBuilders.ScreenViewBuilder builder =
				new HitBuilders.ScreenViewBuilder();

		tracker.setScreenName( screen );
		tracker.send( builder.build() );
		// The same screen name is also handed to Crashlytics under the key "ScreenName".
		Crashlytics.setString( "ScreenName", screen );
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
		final Tracker tracker = BatterySaverApp.getInstance().getTracker();
		final HitBuilders.EventBuilder builder =
				new HitBuilders.EventBuilder();

		builder.setCategory( category );
		builder.setAction( action );
		// Label and value are optional; nulls are skipped rather than passed to the builder.
		if( label != null )
		{
			builder.setLabel( label );
		}
		if( value != null )
		{
			builder.setValue( value.longValue() );
		}
		tracker.send( builder.build() );
		// A null label is concatenated as the text "null", e.g. "Video/play/null".
		Crashlytics.setString( "last_UI_action", category + "/" + action + "/" + label );
	}
}
