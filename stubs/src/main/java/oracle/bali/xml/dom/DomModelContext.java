// Stand-in for the host IDE's context of a DOM model: the services (version control, ...) it offers, by name.
package oracle.bali.xml.dom;

import java.util.HashMap;
import java.util.Map;

public class DomModelContext {
  private final Map<String, Object> mServices = new HashMap<String, Object>();

  /** The service registered under name (usually its interface's class name), or null. */
  public synchronized Object getService(String name) {
    return mServices.get(name);
  }
}
