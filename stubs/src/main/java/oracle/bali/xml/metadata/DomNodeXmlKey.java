// Stand-in for the host IDE's XML keys of DOM nodes.
package oracle.bali.xml.metadata;

import oracle.bali.xml.dom.util.DomUtils;
import oracle.bali.xml.grammar.resolver.GrammarResolver;

import org.w3c.dom.Attr;
import org.w3c.dom.Node;

public final class DomNodeXmlKey {
  private DomNodeXmlKey() {
  }

  /** The key of an element (its name), of an attribute (its owner element's name and its own), else null. */
  public static XmlKey createImmutableXmlKey(GrammarResolver resolver, Node node) {
    if (DomUtils.isElement(node)) {
      return ImmutableXmlKey.createElementKey(DomUtils.getQualifiedName(node), null);
    }
    if (DomUtils.isAttribute(node) && ((Attr) node).getOwnerElement() != null) {
      return ImmutableXmlKey.createElementKey(DomUtils.getQualifiedName(((Attr) node).getOwnerElement()),
                                              DomUtils.getQualifiedName(node));
    }
    return null;
  }
}
