// Stand-in for the host IDE's reference to a DOM node that finds the matching node in another copy of the document.
package oracle.bali.xml.dom.ref;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

/** The node's path from its document: the child index at each level, then an attribute name when it is one. */
public final class NodeRef {
  private final int[] mPath;
  private final String mAttrNamespace;
  private final String mAttrName;

  NodeRef(int[] path, String attrNamespace, String attrName) {
    mPath = path;
    mAttrNamespace = attrNamespace;
    mAttrName = attrName;
  }

  /** The node at the same place in doc, or null when doc has none there. */
  public Node getCorrespondingNode(Document doc) {
    Node node = doc;
    for (int index : mPath) {
      node = node.getFirstChild();
      for (int i = 0; node != null && i < index; i++) {
        node = node.getNextSibling();
      }
      if (node == null) {
        return null;
      }
    }
    if (mAttrName == null) {
      return node;
    }
    if (node.getNodeType() != Node.ELEMENT_NODE) {
      return null;
    }
    return mAttrNamespace != null
      ? node.getAttributes().getNamedItemNS(mAttrNamespace, mAttrName)
      : node.getAttributes().getNamedItem(mAttrName);
  }
}
