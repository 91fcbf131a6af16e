/*
 * Routes log calls to a Logger's trees and chooses which Logger a caller receives. dispatch drops
 * a message whose tag is ignored or whose caller package starts with an ignored prefix; otherwise
 * it hands the message to each tree in list order. getLogger maps the caller's package to a
 * registered logger by prefix, else the default. dispatch, getLogger and registerLogger
 * synchronize on the class, so the shared collections change under one lock.
 */
package cat.log;

import cat.log.impl.DefaultLogger;
import cat.log.tree.Tree;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class LogDispatcher
{
	private static final Set< String > ignoredTags = new HashSet< String >();
	private static final List< String > ignoredPrefixes = new ArrayList< String >();
	private static Logger defaultLogger = new DefaultLogger();
	private static final Map< String, Logger > loggersByPrefix = new HashMap< String, Logger >();

	/**
	 * Synchronized calls to the actual log statements.
	 */
	synchronized static void dispatch( final int priority, final String tag, final String message, final Throwable t, final List< Tree > trees )
	{
		// Checking a prefix needs a stack walk, so it runs only when some prefix exists.
		if( (ignoredTags.isEmpty() || (!ignoredTags.contains( tag )))
				&& (ignoredPrefixes.isEmpty() || (!LogDispatcher.isIgnoredPrefix()))
				&& (trees != null) && !trees.isEmpty() )
		{

			for( int i = 0; i < trees.size(); i++ )
			{
				trees.get( i ).log( priority, tag, message, t );
			}
		}
	}

	private static boolean isIgnoredPrefix()
	{
		boolean ignored = false;
		final String currentClassPackage = CallerInfo.getCallerPackageName();

		for( int i = 0; i < LogDispatcher.ignoredPrefixes.size(); i++ )
		{
			if( currentClassPackage.startsWith( LogDispatcher.ignoredPrefixes.get( i ) ) )
			{
				ignored = true;
				break;
			}
		}
		return ignored;
	}

	/**
	 * @return the logger registered for the caller's package prefix, or the default logger.
	 */
	public synchronized static Logger getLogger()
	{
		if( loggersByPrefix.isEmpty() )
		{
			return defaultLogger;
		}
		final String callerPackageName = CallerInfo.getCallerPackageName();
		// With several matching prefixes, HashMap order decides which logger wins.
		for( final String prefix : loggersByPrefix.keySet() )
		{
			if( callerPackageName.startsWith( prefix ) )
			{
				return loggersByPrefix.get( prefix );
			}
		}
		return defaultLogger;
	}

	public synchronized static void registerLogger( final String prefix, final Logger logger )
	{
		loggersByPrefix.put( prefix, logger );
	}
}
