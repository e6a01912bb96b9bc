// Stand-in for the host IDE's logging helpers.
package oracle.javatools.logging;

import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

public final class LogUtils {
  private LogUtils() {
  }

  /** Logs a message with {0}-style parameters and a cause, when the logger takes the level. */
  public static void log(Logger logger, Level level, String message, Object[] params,
                         Throwable thrown) {
    if (logger == null || !logger.isLoggable(level)) {
      return;
    }
    LogRecord record = new LogRecord(level, message);
    record.setParameters(params);
    record.setThrown(thrown);
    record.setLoggerName(logger.getName());
    logger.log(record);
  }
}
