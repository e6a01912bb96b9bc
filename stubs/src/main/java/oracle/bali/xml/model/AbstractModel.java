// Stand-in for the host IDE's base of XML models: a DOM document within an XML context.
package oracle.bali.xml.model;

import org.w3c.dom.Document;

public abstract class AbstractModel {
  public abstract XmlContext getContext();

  public abstract Document getDocument();
}
