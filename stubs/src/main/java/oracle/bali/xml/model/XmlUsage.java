// Stand-in for the host IDE's usage of an XML editor: the namespace of the documents it serves.
package oracle.bali.xml.model;

public class XmlUsage {
  public XmlUsage(String namespace) {
  }
}
