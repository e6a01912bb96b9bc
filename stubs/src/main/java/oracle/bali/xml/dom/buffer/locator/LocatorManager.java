// Stand-in for the host IDE's locator manager: makes the locators of one scan of a text buffer, against its line map.
package oracle.bali.xml.dom.buffer.locator;

import oracle.javatools.buffer.LineMap;

public class LocatorManager {
  public LocatorManager(LineMap lineMap) {
  }
}
