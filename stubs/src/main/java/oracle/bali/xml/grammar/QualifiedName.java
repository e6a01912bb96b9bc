// Stand-in for the host IDE's XML qualified name: a namespace and a local name, compared by value.
package oracle.bali.xml.grammar;

import java.util.Objects;

public final class QualifiedName {
  private final String mNamespace;
  private final String mName;

  private QualifiedName(String namespace, String name) {
    mNamespace = namespace;
    mName = name;
  }

  public static QualifiedName getQualifiedName(String namespace, String localName) {
    return new QualifiedName(namespace == null || namespace.isEmpty() ? null : namespace, localName);
  }

  public String getNamespace() {
    return mNamespace;
  }

  public String getName() {
    return mName;
  }

  /** The local name (same as getName). */
  public String getLocalName() {
    return mName;
  }

  @Override
  public boolean equals(Object o) {
    if (!(o instanceof QualifiedName)) {
      return false;
    }
    QualifiedName other = (QualifiedName) o;
    return Objects.equals(mNamespace, other.mNamespace) && Objects.equals(mName, other.mName);
  }

  @Override
  public int hashCode() {
    return Objects.hash(mNamespace, mName);
  }

  @Override
  public String toString() {
    return mNamespace == null ? mName : "{" + mNamespace + "}" + mName;
  }
}
