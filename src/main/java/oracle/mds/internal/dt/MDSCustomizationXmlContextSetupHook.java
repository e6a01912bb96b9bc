package oracle.mds.internal.dt;

import oracle.bali.xml.dom.DomModel;
import oracle.bali.xml.dom.impl.DomModelFactory;
import oracle.bali.xml.dom.impl.DomModelPlugin;
import oracle.bali.xml.model.XmlContext;
import oracle.bali.xml.model.XmlContextSetupHook;
import oracle.mds.internal.dt.dom.MDSDomModelPlugin;
import oracle.mds.internal.dt.ui.action.MDSPIContextualActionProvider;

/**
 * Registers the MDSPIContextualActionProvider to the <code>XmlContext</code> of MDS generated
 * metadata artifacts. 
 *
 */
public class MDSCustomizationXmlContextSetupHook implements XmlContextSetupHook{

  public MDSCustomizationXmlContextSetupHook() {
    super();
  }
  
  /**
   * This method registers the contextual action provider when the DOM model
   * of the context is backed by the MDS DOM model plugin.
   * 
   * @param xmlContext XML context
   */
  public void setup(XmlContext xmlContext) {

      // Only contexts whose DOM model comes from the MDS plugin are customization documents; all
      // other XML contexts are left untouched.
      DomModel domModel = xmlContext.getModel().getDomModel();
      DomModelPlugin domModelPlugin = DomModelFactory.getDomModelPlugin(domModel);

      if (domModelPlugin instanceof MDSDomModelPlugin) {
          // Register the global contextual action provider for customization documents
          xmlContext.registerGlobalContextualActionProvider(new MDSPIContextualActionProvider());
      }
  }
}
