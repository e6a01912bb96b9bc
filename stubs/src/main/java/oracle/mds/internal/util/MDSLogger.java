// Replacement for the metadata runtime's logger: messages of exception keys through the JDK's logging.
package oracle.mds.internal.util;

import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.mds.exception.MDSExceptionKey;

public final class MDSLogger {
  private static final Logger sLogger = Logger.getLogger("oracle.mds");

  private MDSLogger() {
  }

  /** Logs the message of the key with its parameters at that level. */
  public static void log(Level level, MDSExceptionKey key, Object[] params) {
    if (sLogger.isLoggable(level)) {
      sLogger.log(level, key.format(params));
    }
  }
}
