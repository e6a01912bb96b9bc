// Stand-in for the host IDE's DOM tree walker: moves over the nodes under a root in document order, filtered like a DOM TreeWalker.
package oracle.bali.xml.dom.traversal;

import org.w3c.dom.Node;
import org.w3c.dom.traversal.NodeFilter;

public class DomTreeWalker {
  private final Node mRoot;
  private final int mWhatToShow;
  private final NodeFilter mFilter;
  private Node mCurrentNode;

  public DomTreeWalker(Node root, int whatToShow, NodeFilter filter) {
    mRoot = root;
    mWhatToShow = whatToShow;
    mFilter = filter;
    mCurrentNode = root;
  }

  public Node getRoot() {
    return mRoot;
  }

  public Node getCurrentNode() {
    return mCurrentNode;
  }

  public void setCurrentNode(Node node) {
    mCurrentNode = node;
  }

  /** Moves to the next visible node in document order; returns null and stays put at the end. */
  public Node nextNode() {
    for (Node n = following(mCurrentNode); n != null; n = following(n)) {
      if (isVisible(n)) {
        mCurrentNode = n;
        return n;
      }
    }
    return null;
  }

  /** Moves to the previous visible node in document order (the root included); null and stays put at the start. */
  public Node previousNode() {
    for (Node n = preceding(mCurrentNode); n != null; n = preceding(n)) {
      if (isVisible(n)) {
        mCurrentNode = n;
        return n;
      }
    }
    return null;
  }

  /** The nearest visible ancestor of node within the root, or null. */
  public Node _parentNode(Node node) {
    if (node == null || node == mRoot) {
      return null;
    }
    for (Node p = node.getParentNode(); p != null; p = p.getParentNode()) {
      if (isVisible(p)) {
        return p;
      }
      if (p == mRoot) {
        break;
      }
    }
    return null;
  }

  private Node following(Node n) {
    if (n == null) {
      return null;
    }
    if (n.getFirstChild() != null) {
      return n.getFirstChild();
    }
    for (; n != null && n != mRoot; n = n.getParentNode()) {
      if (n.getNextSibling() != null) {
        return n.getNextSibling();
      }
    }
    return null;
  }

  private Node preceding(Node n) {
    if (n == null || n == mRoot) {
      return null;
    }
    Node prev = n.getPreviousSibling();
    if (prev == null) {
      return n.getParentNode();
    }
    while (prev.getLastChild() != null) {
      prev = prev.getLastChild();
    }
    return prev;
  }

  /** Accepted itself, and no ancestor below the root rejected. */
  private boolean isVisible(Node n) {
    if (accept(n) != NodeFilter.FILTER_ACCEPT) {
      return false;
    }
    for (Node p = n; p != null && p != mRoot; p = p.getParentNode()) {
      if (p != n && accept(p) == NodeFilter.FILTER_REJECT) {
        return false;
      }
    }
    return true;
  }

  private short accept(Node n) {
    int bit = 1 << (n.getNodeType() - 1);
    if ((mWhatToShow & bit) == 0) {
      return NodeFilter.FILTER_SKIP;
    }
    return mFilter == null ? NodeFilter.FILTER_ACCEPT : mFilter.acceptNode(n);
  }
}
