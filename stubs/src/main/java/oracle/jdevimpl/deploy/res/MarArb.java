// Stand-in for the host IDE's MAR deployment messages.
package oracle.jdevimpl.deploy.res;

import java.util.HashMap;
import java.util.Map;

public final class MarArb {
  private static final Map<Integer, String> sMessages = new HashMap<Integer, String>();

  static {
    sMessages.put(6, "Wrote Metadata Archive to {0}");
  }

  private MarArb() {
  }

  /** The message with the index (a MessageFormat pattern). */
  public static String getString(int index) {
    String message = sMessages.get(index);
    if (message == null) {
      throw new IllegalArgumentException("No MAR message " + index);
    }
    return message;
  }
}
