// Stand-in for the host IDE's factory of DOM node references.
package oracle.bali.xml.dom.ref;

import java.util.ArrayDeque;
import java.util.Deque;

import org.w3c.dom.Attr;
import org.w3c.dom.Node;

public final class NodeRefFactory {
  private NodeRefFactory() {
  }

  /** A reference to node (in its document), or null for null. */
  public static NodeRef getNodeRef(Node node) {
    if (node == null) {
      return null;
    }
    String attrNamespace = null;
    String attrName = null;
    if (node.getNodeType() == Node.ATTRIBUTE_NODE) {
      Attr attr = (Attr) node;
      attrNamespace = attr.getNamespaceURI();
      attrName = attr.getLocalName() != null ? attr.getLocalName() : attr.getName();
      node = attr.getOwnerElement();
    }
    Deque<Integer> path = new ArrayDeque<Integer>();
    for (Node n = node; n != null && n.getParentNode() != null; n = n.getParentNode()) {
      int index = 0;
      for (Node s = n.getPreviousSibling(); s != null; s = s.getPreviousSibling()) {
        index++;
      }
      path.push(index);
    }
    int[] indexes = new int[path.size()];
    int i = 0;
    for (int index : path) {
      indexes[i++] = index;
    }
    return new NodeRef(indexes, attrNamespace, attrName);
  }
}
