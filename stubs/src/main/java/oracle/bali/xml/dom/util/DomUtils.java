// Stand-in for the host IDE's DOM helper functions.
package oracle.bali.xml.dom.util;

import oracle.bali.xml.grammar.QualifiedName;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public final class DomUtils {
  private DomUtils() {
  }

  public static boolean isNodeType(Node node, short type) {
    return node != null && node.getNodeType() == type;
  }

  public static boolean isDocument(Node node) {
    return isNodeType(node, Node.DOCUMENT_NODE);
  }

  public static boolean isElement(Node node) {
    return isNodeType(node, Node.ELEMENT_NODE);
  }

  public static boolean isText(Node node) {
    return isNodeType(node, Node.TEXT_NODE);
  }

  /** True when node is a strict descendant of ancestor. */
  public static boolean isDescendant(Node node, Node ancestor) {
    if (node == null || ancestor == null) {
      return false;
    }
    Node parent = node.getNodeType() == Node.ATTRIBUTE_NODE
      ? ((Attr) node).getOwnerElement() : node.getParentNode();
    for (; parent != null; parent = parent.getParentNode()) {
      if (parent == ancestor) {
        return true;
      }
    }
    return false;
  }

  /** True when node is ancestor itself or one of its descendants. */
  public static boolean isNodeOrDescendant(Node node, Node ancestor) {
    return node != null && (node == ancestor || isDescendant(node, ancestor));
  }

  public static QualifiedName getQualifiedName(Node node) {
    String localName = node.getLocalName();
    return QualifiedName.getQualifiedName(node.getNamespaceURI(),
                                          localName != null ? localName : node.getNodeName());
  }

  public static Attr getAttribute(Element element, QualifiedName name) {
    Attr attr = element.getAttributeNodeNS(name.getNamespace(), name.getName());
    if (attr == null && name.getNamespace() == null) {
      attr = element.getAttributeNode(name.getName());
    }
    return attr;
  }
}
