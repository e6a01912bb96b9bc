// Stand-in for the host IDE's immutable XML metadata key, compared by value and internable.
package oracle.bali.xml.metadata;

import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public final class ImmutableXmlKey implements XmlKey {
  private static final ConcurrentMap<ImmutableXmlKey, ImmutableXmlKey> sInterned =
    new ConcurrentHashMap<ImmutableXmlKey, ImmutableXmlKey>();

  private final String mNamespace;

  private ImmutableXmlKey(String namespace) {
    mNamespace = namespace;
  }

  public static ImmutableXmlKey createNamespaceKey(String namespace) {
    return new ImmutableXmlKey(namespace);
  }

  @Override
  public String getNamespace() {
    return mNamespace;
  }

  /** The one shared instance equal to this key. */
  public ImmutableXmlKey intern() {
    ImmutableXmlKey existing = sInterned.putIfAbsent(this, this);
    return existing != null ? existing : this;
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof ImmutableXmlKey && Objects.equals(mNamespace, ((ImmutableXmlKey) o).mNamespace);
  }

  @Override
  public int hashCode() {
    return Objects.hashCode(mNamespace);
  }

  @Override
  public String toString() {
    return "{" + mNamespace + "}";
  }
}
