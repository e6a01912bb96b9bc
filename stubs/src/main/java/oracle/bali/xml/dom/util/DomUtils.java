// Stand-in for the host IDE's DOM helper functions.
package oracle.bali.xml.dom.util;

import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import oracle.bali.xml.grammar.QualifiedName;

import org.w3c.dom.Attr;
import org.w3c.dom.DOMImplementation;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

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

  public static boolean isAttribute(Node node) {
    return isNodeType(node, Node.ATTRIBUTE_NODE);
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

  /** The value of the attribute namespace:localName of node, or null when node is no element or lacks it. */
  public static String getAttributeNS(Node node, String namespace, String localName) {
    if (!isElement(node)) {
      return null;
    }
    Attr attr = ((Element) node).getAttributeNodeNS(namespace, localName);
    return attr != null ? attr.getValue() : null;
  }

  /** True when node hangs, through its parents (an attribute through its owner), under a document. */
  public static boolean isInDocumentHierarchy(Node node) {
    for (Node n = node; n != null; ) {
      if (n.getNodeType() == Node.DOCUMENT_NODE) {
        return true;
      }
      n = n.getNodeType() == Node.ATTRIBUTE_NODE ? ((Attr) n).getOwnerElement() : n.getParentNode();
    }
    return false;
  }

  /** A copy of the list, unaffected by later changes to the tree. */
  public static List<Node> nodeListToList(NodeList nodes) {
    List<Node> list = new ArrayList<Node>(nodes.getLength());
    for (int i = 0; i < nodes.getLength(); i++) {
      list.add(nodes.item(i));
    }
    return list;
  }

  /** The JDK's namespace-aware DOM implementation. */
  public static DOMImplementation getDOMImplementation() {
    try {
      DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
      factory.setNamespaceAware(true);
      return factory.newDocumentBuilder().getDOMImplementation();
    } catch (ParserConfigurationException e) {
      throw new IllegalStateException(e);
    }
  }
}
