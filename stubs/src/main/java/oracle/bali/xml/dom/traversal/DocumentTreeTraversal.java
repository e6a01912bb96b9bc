// Stand-in for the host IDE's traversal of a document as it is: a node's parent is its DOM parent.
package oracle.bali.xml.dom.traversal;

import org.w3c.dom.Attr;
import org.w3c.dom.Node;

public class DocumentTreeTraversal implements TreeTraversal {
  public static final DocumentTreeTraversal INSTANCE = new DocumentTreeTraversal();

  protected DocumentTreeTraversal() {
  }

  @Override
  public Node getParentNode(Node node) {
    return node.getNodeType() == Node.ATTRIBUTE_NODE ? ((Attr) node).getOwnerElement() : node.getParentNode();
  }
}
