// Stand-in for the host IDE's immutable XML metadata key (a namespace, an element, or an attribute of an element), compared by value and internable.
package oracle.bali.xml.metadata;

import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import oracle.bali.xml.grammar.QualifiedName;

import org.w3c.dom.Node;

public final class ImmutableXmlKey implements XmlKey {
  private static final ConcurrentMap<ImmutableXmlKey, ImmutableXmlKey> sInterned =
    new ConcurrentHashMap<ImmutableXmlKey, ImmutableXmlKey>();

  private final String mNamespace;
  private final QualifiedName mElementQName;
  private final QualifiedName mAttributeQName;

  private ImmutableXmlKey(String namespace, QualifiedName elementQName, QualifiedName attributeQName) {
    mNamespace = namespace;
    mElementQName = elementQName;
    mAttributeQName = attributeQName;
  }

  public static ImmutableXmlKey createNamespaceKey(String namespace) {
    return new ImmutableXmlKey(namespace, null, null);
  }

  /** The key of element, or of its attribute when attribute is not null. */
  public static ImmutableXmlKey createElementKey(QualifiedName element, QualifiedName attribute) {
    return new ImmutableXmlKey(element.getNamespace(), element, attribute);
  }

  /** The namespace of the key; of an element key, the element's; of an attribute key, the attribute's (as getLocalName). */
  @Override
  public String getNamespace() {
    return mAttributeQName != null ? mAttributeQName.getNamespace() : mNamespace;
  }

  @Override
  public short getNodeType() {
    if (mElementQName == null) {
      return 0;
    }
    return mAttributeQName == null ? Node.ELEMENT_NODE : Node.ATTRIBUTE_NODE;
  }

  @Override
  public String getLocalName() {
    if (mElementQName == null) {
      return null;
    }
    return mAttributeQName == null ? mElementQName.getName() : mAttributeQName.getName();
  }

  /** The element's name, or null for a namespace key. */
  @Override
  public QualifiedName getElementQName() {
    return mElementQName;
  }

  /** The attribute's name, or null unless this is an attribute key. */
  @Override
  public QualifiedName getAttributeQName() {
    return mAttributeQName;
  }

  /** The one shared instance equal to this key. */
  public ImmutableXmlKey intern() {
    ImmutableXmlKey existing = sInterned.putIfAbsent(this, this);
    return existing != null ? existing : this;
  }

  @Override
  public boolean equals(Object o) {
    if (!(o instanceof ImmutableXmlKey)) {
      return false;
    }
    ImmutableXmlKey other = (ImmutableXmlKey) o;
    return Objects.equals(mNamespace, other.mNamespace) && Objects.equals(mElementQName, other.mElementQName)
      && Objects.equals(mAttributeQName, other.mAttributeQName);
  }

  @Override
  public int hashCode() {
    return Objects.hash(mNamespace, mElementQName, mAttributeQName);
  }

  @Override
  public String toString() {
    if (mElementQName == null) {
      return "{" + mNamespace + "}";
    }
    return mAttributeQName == null ? mElementQName.toString() : mElementQName + "@" + mAttributeQName;
  }
}
