// Replacement for the metadata runtime's configured identifier attribute of an element (name and namespace).
package oracle.mds.core;

public final class ConfigId {
  private final String mName;
  private final String mNamespaceUri;

  /** namespaceUri null for an attribute in no namespace. */
  public ConfigId(String identifierName, String namespaceUri) {
    mName = identifierName;
    mNamespaceUri = namespaceUri;
  }

  public String getIdentifierName() {
    return mName;
  }

  public String getNamespaceUri() {
    return mNamespaceUri;
  }
}
