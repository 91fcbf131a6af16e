package cat.log;

import android.support.v4.util.LruCache;

/**
 * Finds out information about the caller class.
 */
public final class CallerInfo
{
	/*-----------
	 * Members
	 *-----------*/

	// the logger's package name, used to filter non-external classes
	private static final String loggerPackageName = CallerInfo.class.getPackage().getName();

	// Cache class classification so we don't need to do reflection all the time
	private static final LruCache< String, Boolean > classCheckCache;

	static
	{
		// a cache of 100 classes
		classCheckCache = new ExcludedClassCache( 100 );
	}

	/*----------
	 * Methods
	 *----------*/

	/**
	 * Whether or not the given class name lies outside the logger's package
	 *
	 * @param className
	 * 		Name of the class to check.
	 *
	 * @return True if it is outside the logger's package, false otherwise.
	 */
	public static boolean isExternalClass( final String className )
	{
		// This is a plain string prefix test, so any class name starting with the logger's package
		// text counts as internal.
		return !className.startsWith( CallerInfo.loggerPackageName );
	}

	/**
	 * Whether or not the given class is to be excluded from the caller.
	 *
	 * @param className
	 * 		Name of the class to check.
	 *
	 * @return True if it is excluded, false otherwise.
	 */
	private static boolean isExcludedClass( final String className )
	{
		// A miss is computed through ExcludedClassCache.create, which always returns a Boolean, so
		// unboxing here does not see null.
		return classCheckCache.get( className );
	}

	/**
	 * Get the caller's class name.
	 *
	 * @return the name of the class that called into the logger, or "Cat" if none is found.
	 */
	public static String getCallerClassName()
	{
		String result = "Cat";

		final StackTraceElement[] stack = Thread.currentThread().getStackTrace();
		// Logger and dispatcher frames are skipped by the package check, so the first external,
		// non-excluded frame is taken as the caller. If every frame is internal or excluded, "Cat"
		// is returned.
		for( int i = 3; i < stack.length; i++ )
		{
			// the first frames belong to the stack trace call itself and to this method
			final String classNameForCheck = stack[ i ].getClassName();
			if( CallerInfo.isExternalClass( classNameForCheck ) && !CallerInfo.isExcludedClass( classNameForCheck ) )
			{
				result = classNameForCheck;
				break;
			}
		}
		return result;
	}

	/**
	 * Get the caller's simple name.
	 *
	 * @return a simple name to retain for the caller. The class name with any package names stripped off.
	 */
	public static String getCallerSimpleName()
	{
		String result = null;
		final String className = CallerInfo.getCallerClassName();
		// Splits on a literal dot, e.g. "com.example.Foo" gives "Foo"; a name without dots is
		// returned whole.
		final String[] split = className.split( "\\." );
		if( split.length != 0 )
		{
			result = split[ split.length - 1 ];
		}
		if( result == null )
		{
			result = className;
		}
		return result;
	}

	public static String getCallerPackageName()
	{
		final String className = CallerInfo.getCallerClassName();
		final String[] split = className.split( "\\." );
		if( split.length > 1 )
		{
			// Strips the last segment and its dot: "com.example.Foo" (15 chars) minus 1 minus 3
			// gives "com.example". A name without a dot is returned unchanged.
			return className.substring( 0, className.length() - 1 - split[ split.length - 1 ].length() );
		}
		else
		{
			return className;
		}
	}
}
