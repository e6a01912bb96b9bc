// Stand-in for the host IDE's audit model adapter of an XML document.
package oracle.jdevimpl.audit.xml;

import oracle.bali.xml.model.XmlModel;

public class XmlModelAdapter {
  private final XmlModel mModel;

  public XmlModelAdapter(XmlModel model) {
    mModel = model;
  }

  public XmlModel getXmlModel() {
    return mModel;
  }
}
