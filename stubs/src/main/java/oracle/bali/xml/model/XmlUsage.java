// Stand-in for the host IDE's usage of an XML editor: the namespace of the documents it serves.
package oracle.bali.xml.model;

public class XmlUsage {
  private final String mNamespace;

  public XmlUsage(String namespace) {
    mNamespace = namespace;
  }

  public String getNamespace() {
    return mNamespace;
  }
}
