// Stand-in for the host IDE's settings dialog context: named values shared by the pages.
package oracle.ide.panels;

import java.util.HashMap;
import java.util.Map;

public class TraversableContext {
  private final Map<String, Object> mValues = new HashMap<String, Object>();

  public TraversableContext() {
  }

  public Object get(String key) {
    return mValues.get(key);
  }

  public void put(String key, Object value) {
    mValues.put(key, value);
  }

  /** The value stored under key (e.g. "Project" or "Application"), or null. */
  public Object find(String key) {
    return mValues.get(key);
  }
}
