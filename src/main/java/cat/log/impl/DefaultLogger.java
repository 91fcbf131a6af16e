package cat.log.impl;

import cat.log.CallerInfo;
import cat.log.Logger;

/**
 * The logger used when no logger is registered for the caller's package prefix. Its tag is the
 * simple name of the calling class.
 */
public class DefaultLogger extends Logger
{
	@Override
	protected String getTag()
	{
		return CallerInfo.getCallerSimpleName();
	}
}
