package cat.log;

import android.text.TextUtils;
import android.util.Log;

import cat.log.tree.LogcatTree;
import cat.log.tree.Tree;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Subclasses supply the tag. Every call is formatted, an empty message is replaced, and the result
 * is dispatched through LogDispatcher to this logger's trees.
 */
public abstract class Logger
{

	/*-----------
	 * Members
	 *-----------*/

	private final List< Tree > trees = new ArrayList< Tree >();

	/*---------------
	 * Constructors
	 *---------------*/

	protected Logger()
	{
		// Every logger starts with a LogcatTree as its first tree.
		this.trees.add( new LogcatTree() );
	}

	/*----------
	 * Methods
	 *----------*/

	/**
	 * @return a List retaining the different tree implementations.
	 */
	protected synchronized List< Tree > getTrees()
	{
		// Returns the live list, not a copy; adding to it changes where this logger writes.
		return this.trees;
	}

	/**
	 * Log with {@link android.util.Log#DEBUG} level. <p>
	 * DEBUG logs should be used for messages that possibly help developers understand a bug, such as information about
	 * a state, method call, etc
	 *
	 * @param message The format string of the log message.
	 * @param params  Arguments for the format string.
	 */
	public void debug( final String message, final Object... params )
	{
		this.log( Log.DEBUG, Logger.format( message, params ), null );
	}

	/**
	 * Log with {@link android.util.Log#INFO} level. <p>
	 * INFO logs should be used for useful messages, such as correct behavior or a user performing some action
	 *
	 * @param message The format string of the log message.
	 * @param params  Arguments for the format string.
	 */
	public void info( final String message, final Object... params )
	{
		this.log( Log.INFO, Logger.format( message, params ), null );
	}

	/**
	 * Log with {@link android.util.Log#WARN} level. <p>
	 * WARN logs should be used for messages that might point out to a potential problem
	 *
	 * @param message The log message, used as is.
	 */
	public void warn( final String message )
	{
		// A call without params picks this overload, so the message skips String.format and a
		// literal '%' is kept.
		this.log( Log.WARN, message, null );
	}

	/**
	 * Log with {@link android.util.Log#WARN} level. <p>
	 * WARN logs should be used for messages that might point out to a potential problem
	 *
	 * @param message The format string of the log message.
	 * @param params  Arguments for the format string.
	 */
	public void warn( final String message, final Object... params )
	{
		this.log( Log.WARN, Logger.format( message, params ), null );
	}

	/**
	 * Log with {@link android.util.Log#ERROR} level. <p>
	 * ERROR logs should be used for exceptions or incorrect behavior
	 *
	 * @param error The error to be dumped
	 */
	public void error( Throwable error )
	{
		// A null throwable is replaced, so the trees still receive a throwable with a message.
		if( error == null )
		{
			error = new Exception( "null exception logged" );
		}
		// A throwable without a message passes null here, which log() turns into "empty message".
		this.log( Log.ERROR, error.getMessage(), error );
	}

	/**
	 * Log with {@link android.util.Log#ERROR} level. <p>
	 * ERROR logs should be used for exceptions or incorrect behavior
	 *
	 * @param message The format string of the log message.
	 * @param params  Arguments for the format string.
	 */
	public void error( final String message, final Object... params )
	{
		this.log( Log.ERROR, Logger.format( message, params ), null );
	}

	/**
	 * Log with {@link android.util.Log#ERROR} level.
	 *
	 * @param error   The error to be dumped
	 * @param message The format string of the log message.
	 * @param params  Arguments for the format string.
	 */
	public void error( final Throwable error, final String message, final Object... params )
	{
		this.log( Log.ERROR, Logger.format( message, params ), error );
	}

	/*----------------------------
	 * Methods for Implementation
	 *----------------------------*/

	/**
	 * Get the value you'd like to use as the tag for the {@link cat.log.tree.Tree Tree
	 * implementations}.
	 */
	protected abstract String getTag();

	/**
	 * Forward the log to each {@link cat.log.tree.Tree Tree implementation}.
	 */
	protected void log( final int logLevel, String message, final Throwable t )
	{
		// Null and "" both become "empty message".
		if( TextUtils.isEmpty( message ) )
		{
			message = "empty message";
		}
		// getTag() is called again for every message.
		LogDispatcher.dispatch( logLevel, this.getTag(), message, t, this.getTrees() );
	}

	// formats the message with the US locale; a null message becomes "null"
	private static String format( final String message, final Object[] params )
	{
		final String result;
		if( message == null )
		{
			result = "null";
		}
		else
		{
			// Locale.US keeps numbers in a fixed form on every device, e.g. %.1f of 1.5 gives
			// "1.5", not "1,5". A '%' specifier without a matching param throws.
			result = String.format( Locale.US, message, params );
		}
		return result;
	}
}
