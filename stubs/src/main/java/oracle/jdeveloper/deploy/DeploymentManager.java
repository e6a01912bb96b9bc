// Stand-in for the host IDE's deployment manager: numbers the named deployment sequences.
package oracle.jdeveloper.deploy;

import java.util.HashMap;
import java.util.Map;

public final class DeploymentManager {
  private static final Map<String, Integer> sSequenceIds = new HashMap<String, Integer>();

  private DeploymentManager() {
  }

  /** The id of the named sequence; a new name gets the next free id. */
  public static synchronized int getDeploymentSequenceId(String name) {
    Integer id = sSequenceIds.get(name);
    if (id == null) {
      id = sSequenceIds.size() + 1;
      sSequenceIds.put(name, id);
    }
    return id;
  }
}
