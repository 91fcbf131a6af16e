package cat.log.tree;

import android.util.Log;

/**
 * Writes every message to Android's Logcat, with the throwable's stack trace on the lines after
 * the message.
 */
public class LogcatTree implements Tree
{
	@Override
	public void log( final int priority, final String tag, final String message, final Throwable t )
	{
		if( t == null )
		{
			Log.println( priority, tag, message );
		}
		else
		{
			Log.println( priority, tag, message + '\n' + Log.getStackTraceString( t ) );
		}
	}
}
