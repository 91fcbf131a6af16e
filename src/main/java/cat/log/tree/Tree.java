package cat.log.tree;

/**
 * A destination for log messages. Each Logger holds a list of trees and LogDispatcher hands every
 * message that passes its filters to each of them in turn.
 */
public interface Tree
{
	/**
	 * @param priority One of the {@link android.util.Log} levels, e.g. {@link android.util.Log#DEBUG}.
	 * @param tag      The tag the logger supplied.
	 * @param message  The formatted message, never empty.
	 * @param t        The error to be dumped, or null.
	 */
	void log( final int priority, final String tag, final String message, final Throwable t );
}
