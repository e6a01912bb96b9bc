// Stand-in for the host IDE's grammar helpers of XML metadata.
package oracle.bali.xml.metadata.grammar;

import oracle.bali.xml.grammar.ElementDef;
import oracle.bali.xml.grammar.resolver.GrammarResolver;
import oracle.bali.xml.metadata.ImmutableXmlKey;
import oracle.bali.xml.metadata.XmlKey;

public final class GrammarUtils {
  private GrammarUtils() {
  }

  /** The definition of the element that key names (not of an attribute key), or null. */
  public static ElementDef getElementDef(GrammarResolver resolver, XmlKey key) {
    if (resolver == null || !(key instanceof ImmutableXmlKey)) {
      return null;
    }
    ImmutableXmlKey immutableKey = (ImmutableXmlKey) key;
    if (immutableKey.getElementQName() == null || immutableKey.getAttributeQName() != null) {
      return null;
    }
    return resolver.getElementDef(immutableKey.getElementQName());
  }
}
