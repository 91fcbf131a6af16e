package com.ixravel.batterysaver.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.Html;

import com.ixravel.batterysaver.R;

public class IntentHelper
{
	/**
	 * Gets an intent that sends email with some feedback
	 *
	 * @param context - application context needed to access string resources
	 * @return an Intent that references the user mail client (gmail/yahoo/etc)
	 */
	public static Intent createFeedbackIntent( final Context context )
	{
		// ACTION_SENDTO with a mailto URI limits the choice to email apps; the recipient address
		// comes from resources.
		final Intent intent = new Intent( Intent.ACTION_SENDTO, Uri.fromParts( "mailto", context.getString( R.string.mail_feedback_email ), null ) );
		// The subject is the app name, a colon and a space, then the subject text.
		intent.putExtra( Intent.EXTRA_SUBJECT, context.getString( R.string.app_name ) + ": " + context.getString( R.string.mail_feedback_subject ) );
		// The body is built as HTML and converted with Html.fromHtml, so the <br /> tags become
		// line breaks.
		intent.putExtra( Intent.EXTRA_TEXT, Html.fromHtml( IntentHelper.buildFeedbackBody( context ) ) );

		return intent;
	}

	/**
	 * Gets an intent that sends email with the issue subject and the feedback body
	 *
	 * @param context - application context needed to access string resources
	 * @return an Intent that references the user mail client (gmail/yahoo/etc)
	 */
	public static Intent createIssueIntent( final Context context )
	{
		// Same recipient and body as the feedback intent; only the subject resource differs.
		final Intent intent = new Intent( Intent.ACTION_SENDTO, Uri.fromParts( "mailto", context.getString( R.string.mail_feedback_email ), null ) );
		intent.putExtra( Intent.EXTRA_SUBJECT, context.getString( R.string.app_name ) + ": " + context.getResources().getString( R.string.mail_issue_subject ) );
		intent.putExtra( Intent.EXTRA_TEXT, Html.fromHtml( IntentHelper.buildFeedbackBody( context ) ) );

		return intent;
	}

	/**
	 * Gets an intent that sends email with some general feedback
	 *
	 * @param context - application context needed to access string resources
	 * @return an Intent that references the user mail client (gmail/yahoo/etc)
	 */
	public static Intent createGeneralFeedbackIntent( final Context context )
	{
		// Same recipient and body as the feedback intent; only the subject resource differs.
		final Intent intent = new Intent( Intent.ACTION_SENDTO, Uri.fromParts( "mailto", context.getString( R.string.mail_feedback_email ), null ) );
		intent.putExtra( Intent.EXTRA_SUBJECT, context.getString( R.string.app_name ) + ": " + context.getResources().getString( R.string.mail_general_feedback_subject ) );
		intent.putExtra( Intent.EXTRA_TEXT, Html.fromHtml( IntentHelper.buildFeedbackBody( context ) ) );

		return intent;
	}

	/**
	 * Helper to build out the feedback body
	 *
	 * @param context - application context needed to access string resources
	 * @return a String representing user phone info (manufacturer, model, etc)
	 */
	private static String buildFeedbackBody( final Context context )
	{
		String versionName;

		final String manufacturerLabel = context.getString( R.string.mail_feedback_manufacturer );
		// Only the manufacturer part carries its own <br />; the breaks after model, Android
		// version and app version are added when the body is assembled.
		final String manufacturerString = manufacturerLabel + Build.MANUFACTURER + "<br />";

		final String modelLabel = context.getString( R.string.mail_feedback_model );
		final String modelString = modelLabel + Build.MODEL;

		final String androidVersionLabel = context.getString( R.string.mail_feedback_android_version );
		final String androidVersionString = androidVersionLabel + Build.VERSION.RELEASE;

		final String rocketVersionLabel = context.getString( R.string.mail_feedback_rocket_version );

		try
		{
			final PackageInfo pInfo = context.getPackageManager().getPackageInfo( context.getPackageName(), 0 );
			versionName = pInfo.versionName;
		}
		catch( final PackageManager.NameNotFoundException e )
		{
			// If the package cannot be found, the version reads as the localized "unknown" string
			// instead of failing.
			versionName = context.getString( R.string.mail_feedback_version_unknown );
		}
		final String rocketVersionString = rocketVersionLabel + versionName;

		String feedbackBody = context.getString( R.string.mail_feedback_header );

		// Resulting layout: header, two breaks, then manufacturer, model, Android version and app
		// version lines each ending in <br />, then two more breaks.
		feedbackBody += ("<br /><br />" + manufacturerString + modelString + "<br />" + androidVersionString + "<br />" + rocketVersionString + "<br />");
		feedbackBody += "<br /><br />";

		return feedbackBody;
	}
}
