// Stand-in for the host IDE's Java EE deployment helpers: the registered node permission handlers.
package oracle.jdevimpl.deploy;

import java.util.ArrayList;
import java.util.List;

public final class J2eeUtil {
  private static final List<NodePermissionHandler> sNodePermissionHandlers =
    new ArrayList<NodePermissionHandler>();

  private J2eeUtil() {
  }

  public static synchronized void registerNodePermissionHandler(NodePermissionHandler handler) {
    sNodePermissionHandlers.add(handler);
  }

  /** The registered handlers, in the order registered. */
  public static synchronized List<NodePermissionHandler> getNodePermissionHandlers() {
    return new ArrayList<NodePermissionHandler>(sNodePermissionHandlers);
  }
}
