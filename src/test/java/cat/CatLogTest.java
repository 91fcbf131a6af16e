/*
 * Robolectric tests for the cat.log loggers, read back through ShadowLog. They check that a Logger
 * subclass logs under its own tag with a formatted message and a stack trace. They check that
 * DefaultLogger tags with the calling class's simple name and that an empty message is replaced.
 * They also check that LogDispatcher hands out a logger by registered prefix.
 */
package cat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.util.Log;

import cat.log.LogDispatcher;
import cat.log.Logger;
import cat.log.impl.DefaultLogger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

// Outside the cat.log package on purpose: CallerInfo skips every class whose name starts with "cat.log".
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class CatLogTest {

    /**
     * Minimal Logger whose only change is a fixed tag, so its output is found under "App".
     */
    static class AppLogger extends Logger {
        @Override
        protected String getTag() {
            return "App";
        }
    }

    @Test
    public void subclassReachesLogcatWithItsTagAndStackTrace() {
        // The arguments format to "step 2 of 3.5", and the exception's stack trace is expected
        // after a newline.
        new AppLogger().error(new IllegalStateException("boom"), "step %d of %.1f", 2, 3.5);

        ShadowLog.LogItem item = ShadowLog.getLogsForTag("App").get(0);
        assertEquals(Log.ERROR, item.type);
        assertTrue(item.msg, item.msg.startsWith("step 2 of 3.5\n"));
        assertTrue(item.msg, item.msg.contains("IllegalStateException: boom"));
    }

    @Test
    public void defaultLoggerTagsWithTheCallingClass() {
        // %% is a literal percent sign, so 15 formats to "level 15%".
        new DefaultLogger().info("level %d%%", 15);

        ShadowLog.LogItem item = ShadowLog.getLogsForTag("CatLogTest").get(0);
        assertEquals(Log.INFO, item.type);
        assertEquals("level 15%", item.msg);
    }

    @Test
    public void emptyMessageArrivesAsEmptyMessage() {
        new DefaultLogger().warn("");

        assertEquals("empty message", ShadowLog.getLogsForTag("CatLogTest").get(0).msg);
    }

    @Test
    public void registeredPrefixCallersGetItsLoggerOthersTheDefault() {
        // The caller is cat.CatLogTest, which the "barapp" prefix does not match, so the first
        // message is expected under the default tag. Registering "cat" then routes the next call
        // to AppLogger.
        LogDispatcher.registerLogger("barapp", new AppLogger());
        LogDispatcher.getLogger().info("unregistered");
        LogDispatcher.registerLogger("cat", new AppLogger());
        LogDispatcher.getLogger().info("registered");

        assertEquals("unregistered", ShadowLog.getLogsForTag("CatLogTest").get(0).msg);
        assertEquals("registered", ShadowLog.getLogsForTag("App").get(0).msg);
    }
}
