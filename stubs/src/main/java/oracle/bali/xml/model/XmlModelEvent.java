// Stand-in for the host IDE's event that tells of a change to an XML model.
package oracle.bali.xml.model;

import java.util.EventObject;

public class XmlModelEvent extends EventObject {
  public XmlModelEvent(XmlModel source) {
    super(source);
  }
}
