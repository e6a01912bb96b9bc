// Stand-in for the host IDE's parsed XML name: its local part and its resolved namespace.
package oracle.bali.xml.dom.buffer.parser;

public class ResolvedName {
  private final String mNamespace;
  private final String mLocalName;

  public ResolvedName(String namespace, String localName) {
    mNamespace = namespace;
    mLocalName = localName;
  }

  public String getNamespace() {
    return mNamespace;
  }

  public String getLocalName() {
    return mLocalName;
  }
}
