// Stand-in for the host IDE's event that tells of a change to an XML model: its DOM tree, its selection, or both.
package oracle.bali.xml.model;

import java.util.EventObject;

public class XmlModelEvent extends EventObject {
  private final boolean mDomTreeChanged;
  private final boolean mSelectionChanged;

  public XmlModelEvent(XmlModel source, boolean domTreeChanged, boolean selectionChanged) {
    super(source);
    mDomTreeChanged = domTreeChanged;
    mSelectionChanged = selectionChanged;
  }

  public boolean isDomTreeChanged() {
    return mDomTreeChanged;
  }

  public boolean isSelectionChanged() {
    return mSelectionChanged;
  }
}
