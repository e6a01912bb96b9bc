/*
 * Supplies the XML editor with the MDS-specific pieces for mds-config.xml: a custom GUI wrapping
 * the given view, a fresh view, a localized tab name and a fixed help topic. Each getter builds a
 * new object on every call.
 */
package oracle.mds.dt.config;

import oracle.adf.share.dt.config.editor.ADFConfigDTCallback;
import oracle.bali.xml.gui.XmlGui;
import oracle.bali.xml.model.XmlUsage;
import oracle.bali.xml.model.XmlView;
import oracle.mds.dt.resource.CommonArb;
import oracle.mds.internal.dt.config.editor.MDSConfigEditorGui;
import oracle.mds.internal.dt.config.editor.MDSConfigXmlView;

/**
 * Class that implements the standard XML editor callbacks
 * which are used to plug in the custom gui for <em>mds-config.xml</em>.
 */
public class MDSConfigDTCallback extends ADFConfigDTCallback {

    public MDSConfigDTCallback() {
        super();
    }

  public XmlGui getXmlGui(XmlView xmlView) {
    return new MDSConfigEditorGui(xmlView);
  }

  public String getHelpTopicID() {
      return "f1_adfconfig_editor_html";
  }

  public XmlView getXmlView() {
    return new MDSConfigXmlView();
  }

  public String getComponentName() {
    return CommonArb.get("CONFIG_EDITOR_TAB_NAME");
  }

  public XmlUsage getXmlUsage() {
    // Ties the editor to the MDS config namespace.
    return new XmlUsage("http://xmlns.oracle.com/mds/config");
  }
}
