// Stand-in for the host IDE's tree traversal: how to go up from a node, so rules can see a node's context.
package oracle.bali.xml.dom.traversal;

import org.w3c.dom.Node;

public interface TreeTraversal {
  /** The parent of node as this traversal sees it, or null. */
  Node getParentNode(Node node);
}
