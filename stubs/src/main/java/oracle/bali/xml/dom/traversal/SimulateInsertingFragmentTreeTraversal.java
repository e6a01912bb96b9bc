// Stand-in for the host IDE's traversal that sees a fragment's top nodes as if already inserted under a context element.
package oracle.bali.xml.dom.traversal;

import org.w3c.dom.DocumentFragment;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class SimulateInsertingFragmentTreeTraversal extends DocumentTreeTraversal {
  private final Element mContext;
  private final DocumentFragment mFragment;

  public SimulateInsertingFragmentTreeTraversal(Element context, DocumentFragment fragment) {
    mContext = context;
    mFragment = fragment;
  }

  @Override
  public Node getParentNode(Node node) {
    Node parent = super.getParentNode(node);
    return parent == mFragment ? mContext : parent;
  }
}
