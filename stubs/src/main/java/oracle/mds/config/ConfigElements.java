// Replacement for the metadata runtime's lookups of child elements in the mds-config namespace.
package oracle.mds.config;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

final class ConfigElements {
  static final String NS = "http://xmlns.oracle.com/mds/config";

  private ConfigElements() {
  }

  /** The child elements of parent with that local name in the mds-config namespace, in order. */
  static List<Element> children(Element parent, String localName) {
    List<Element> result = new ArrayList<Element>();
    for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
      if (n.getNodeType() == Node.ELEMENT_NODE && NS.equals(n.getNamespaceURI())
          && localName.equals(n.getLocalName())) {
        result.add((Element)n);
      }
    }
    return result;
  }

  static Element child(Element parent, String localName) {
    List<Element> found = children(parent, localName);
    return found.isEmpty() ? null : found.get(0);
  }
}
