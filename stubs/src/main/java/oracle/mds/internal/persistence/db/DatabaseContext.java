// Replacement for the metadata runtime's settings of how a database store reaches its database.
package oracle.mds.internal.persistence.db;

import java.util.HashMap;
import java.util.Map;

/**
 * Equal when of one class with equal settings maps.
 */
public abstract class DatabaseContext {
  private final Map<String, Object> mProperties = new HashMap<String, Object>();

  protected DatabaseContext() {
  }

  protected void setProperty(String name, Object value) {
    mProperties.put(name, value);
  }

  public Object getProperty(String name) {
    return mProperties.get(name);
  }

  @Override
  public boolean equals(Object obj) {
    return obj != null && obj.getClass() == getClass()
      && mProperties.equals(((DatabaseContext)obj).mProperties);
  }

  @Override
  public int hashCode() {
    return mProperties.hashCode();
  }
}
