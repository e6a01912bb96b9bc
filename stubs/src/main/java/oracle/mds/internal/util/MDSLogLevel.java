// Replacement for the metadata runtime's log levels, over the JDK's logging levels.
package oracle.mds.internal.util;

import java.util.logging.Level;

public final class MDSLogLevel extends Level {
  public static final MDSLogLevel ERROR = new MDSLogLevel("ERROR", Level.SEVERE.intValue());

  private MDSLogLevel(String name, int value) {
    super(name, value);
  }
}
