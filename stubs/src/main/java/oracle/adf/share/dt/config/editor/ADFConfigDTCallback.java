// Stand-in for the host IDE's adf-config editor callback: gives the editor tab (GUI, view, usage) for one section namespace.
package oracle.adf.share.dt.config.editor;

import oracle.bali.xml.gui.XmlGui;
import oracle.bali.xml.model.XmlUsage;
import oracle.bali.xml.model.XmlView;

public abstract class ADFConfigDTCallback {
  protected ADFConfigDTCallback() {
  }

  /** The tab's GUI over the view. */
  public abstract XmlGui getXmlGui(XmlView xmlView);

  /** The view the tab's GUI works on. */
  public abstract XmlView getXmlView();

  /** The tab's name. */
  public abstract String getComponentName();

  /** The usage (section namespace) the tab edits. */
  public abstract XmlUsage getXmlUsage();

  /** The tab's help topic, or null. */
  public String getHelpTopicID() {
    return null;
  }
}
