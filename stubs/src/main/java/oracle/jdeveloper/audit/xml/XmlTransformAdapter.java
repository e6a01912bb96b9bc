// Stand-in for the host IDE's adapter through which an audit transform reaches the XML model it changes.
package oracle.jdeveloper.audit.xml;

import oracle.bali.xml.model.XmlModel;

public class XmlTransformAdapter {
  private final XmlModel mModel;

  private XmlTransformAdapter(XmlModel model) {
    mModel = model;
  }

  /** An adapter of transforms that apply to documents edited as customizations. */
  public static XmlTransformAdapter newCustomizationModeAdapter() {
    return new XmlTransformAdapter(null);
  }

  /** This adapter bound to model (done by the host before it applies a transform). */
  public XmlTransformAdapter forModel(XmlModel model) {
    return new XmlTransformAdapter(model);
  }

  /** The model transformed, or null while unbound. */
  public XmlModel getXmlModel() {
    return mModel;
  }
}
