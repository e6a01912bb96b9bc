// Stand-in for the host IDE's editor GUI over an XML view: told of each change to the model it shows.
package oracle.bali.xml.gui;

import oracle.bali.xml.model.XmlModelEvent;
import oracle.bali.xml.model.XmlView;

public abstract class XmlGui {
  public XmlGui(XmlView view) {
  }

  /** Called by the host for each change to the DOM tree or selection of the view's model. */
  public abstract void handleModelChangeEvent(XmlModelEvent event);

  /** Releases the GUI; it is not used afterwards. */
  public void dispose() {
  }
}
