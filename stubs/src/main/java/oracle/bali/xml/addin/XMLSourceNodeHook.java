// Stand-in for the host IDE's hook into XML source nodes: asked on save and revert, and when a node's XML model is built.
package oracle.bali.xml.addin;

import java.io.IOException;

import oracle.bali.xml.dom.impl.DomModelPluginFactory;
import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.bali.xml.metadata.MetadataProvider;
import oracle.bali.xml.model.XmlModel;
import oracle.bali.xml.model.annotation.AnnotationGrammar;
import oracle.bali.xml.model.annotation.AnnotationModel;

/**
 * Registered through XMLSourceNode.registerXmlSourceNodeHook. The defaults leave everything to the
 * host: nothing handled, every current value kept.
 */
public abstract class XMLSourceNodeHook {
  /** Called before the node reverts; true when the hook has handled the revert. */
  public boolean handleRevertAction(XMLSourceNode sourceNode, JDevXmlContext xmlContext) throws IOException {
    return false;
  }

  /** Called before the node writes its file; true when the hook has handled the save (the file is then not written). */
  public boolean handleSaveAction(XMLSourceNode sourceNode, JDevXmlContext xmlContext) throws IOException {
    return false;
  }

  /** The factory of the DOM model plug-in of xmlModel; current is the one chosen so far (null: the plain model). */
  public DomModelPluginFactory replaceDomModelPluginFactory(XMLSourceNode sourceNode, JDevXmlContext xmlContext,
                                                            XmlModel xmlModel, DomModelPluginFactory current) {
    return current;
  }

  public AnnotationGrammar replaceAnnotationGrammar(XMLSourceNode sourceNode, JDevXmlContext context,
                                                    AnnotationGrammar current) {
    return current;
  }

  public MetadataProvider replaceAnnotationMetadataProvider(XMLSourceNode sourceNode, JDevXmlContext context,
                                                            MetadataProvider current) {
    return current;
  }

  public AnnotationModel replaceAnnotationModel(XMLSourceNode sourceNode, JDevXmlContext context,
                                                AnnotationModel current) {
    return current;
  }
}
