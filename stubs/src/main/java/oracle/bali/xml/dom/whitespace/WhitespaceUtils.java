// Stand-in for the host IDE's whitespace helpers: applies a model's whitespace rules to a subtree.
package oracle.bali.xml.dom.whitespace;

import oracle.bali.xml.dom.traversal.DocumentTreeTraversal;
import oracle.bali.xml.dom.traversal.TreeTraversal;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.Text;

public final class WhitespaceUtils {
  private WhitespaceUtils() {
  }

  /**
   * Removes from the subtree of node (node included) the whitespace-only text the handler finds
   * ignorable, except under xml:space="preserve". traversal gives the context above node (null: the document's).
   */
  public static void applyWhitespaceRulesToSubtree(WhitespaceHandler handler, TreeTraversal traversal, Node node) {
    apply(handler, traversal != null ? traversal : DocumentTreeTraversal.INSTANCE, node);
  }

  private static void apply(WhitespaceHandler handler, TreeTraversal traversal, Node node) {
    if (node.getNodeType() == Node.TEXT_NODE) {
      Text text = (Text) node;
      if (text.getData().trim().isEmpty() && !isPreserved(traversal, text)
          && handler.isIgnorable(text, traversal) && text.getParentNode() != null) {
        text.getParentNode().removeChild(text);
      }
      return;
    }
    for (Node child = node.getFirstChild(); child != null; ) {
      Node next = child.getNextSibling();
      apply(handler, traversal, child);
      child = next;
    }
  }

  private static boolean isPreserved(TreeTraversal traversal, Node node) {
    for (Node n = traversal.getParentNode(node); n != null; n = traversal.getParentNode(n)) {
      if (n.getNodeType() == Node.ELEMENT_NODE) {
        String space = ((Element) n).getAttributeNS("http://www.w3.org/XML/1998/namespace", "space");
        if (!space.isEmpty()) {
          return "preserve".equals(space);
        }
      }
    }
    return false;
  }
}
