/*
 * Caches, per class name, whether CallerInfo should skip that class when picking the caller, using
 * reflection only on a miss. A class is skipped if it or an ancestor implements a logger-package
 * interface, or if an ancestor is in that package. Names that fail to load with an exception are
 * not skipped.
 */
package cat.log;

import android.support.v4.util.LruCache;

final class ExcludedClassCache extends LruCache
{
	ExcludedClassCache( final int maxSize )
	{
		super( maxSize );
	}

	@Override
	protected Object create( final Object key )
	{
		return computeExcluded( (String) key );
	}

	protected Boolean computeExcluded( final String className )
	{
		boolean isExcluded;

		try
		{
			final Class< ? > clazz = Class.forName( className );
			if( this.implementsLoggerInterface( clazz ) )
			{
				isExcluded = true;
			}
			else
			{
				isExcluded = true;
				Class< ? > superclass = clazz.getSuperclass();
				while( superclass != null )
				{
					// A break leaves superclass non-null, so the class stays excluded; reaching
					// the top of the chain clears it.
					if( !CallerInfo.isExternalClass( superclass.getName() ) || this.implementsLoggerInterface( superclass ) )
					{
						break;
					}

					superclass = superclass.getSuperclass();
				}
				if( superclass == null )
				{
					isExcluded = false;
				}
			}
		}
		catch( final Exception e )
		{
			isExcluded = false;
		}
		return isExcluded;
	}

	private boolean implementsLoggerInterface( final Class< ? > clazz )
	{
		boolean implementsLogger = false;
		if( clazz != null )
		{
			// Only interfaces this class declares directly are checked.
			final Class< ? >[] interfaces = clazz.getInterfaces();
			if( (interfaces != null) && (interfaces.length != 0) )
			{
				for( final Class< ? > i : interfaces )
				{
					if( !CallerInfo.isExternalClass( i.getName() ) )
					{
						implementsLogger = true;
						break;
					}
				}
			}
		}
		return implementsLogger;
	}
}
