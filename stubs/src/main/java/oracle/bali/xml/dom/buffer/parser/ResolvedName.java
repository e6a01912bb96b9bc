// Stand-in for the host IDE's parsed XML name: the raw name as written, its local part and its resolved namespace.
package oracle.bali.xml.dom.buffer.parser;

public class ResolvedName {
  private final String mNamespace;
  private final String mLocalName;
  private final String mRawName;

  public ResolvedName(String namespace, String localName, String rawName) {
    mNamespace = namespace;
    mLocalName = localName;
    mRawName = rawName;
  }

  public String getNamespace() {
    return mNamespace;
  }

  public String getLocalName() {
    return mLocalName;
  }

  public String getRawName() {
    return mRawName;
  }
}
