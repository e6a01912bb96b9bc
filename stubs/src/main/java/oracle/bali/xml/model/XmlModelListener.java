// Stand-in for the host IDE's listener of an XML model: told of each committed change to its DOM tree.
package oracle.bali.xml.model;

import java.util.EventListener;

public interface XmlModelListener extends EventListener {
  /** Called after a change to the model (for example a committed transaction). */
  void modelChanged(XmlModelEvent event);
}
