// Stand-in for the host IDE's provider of contextual actions (context menu, property inspector) for a node of an XML document.
package oracle.bali.xml.util;

import java.util.List;

import javax.swing.Action;

import oracle.bali.xml.metadata.XmlKey;
import oracle.bali.xml.model.XmlContext;

import org.w3c.dom.Node;

public abstract class ContextualActionProvider2 {
  /** The actions offered for what param describes; an empty list for none. */
  public abstract List<Action> getContextualActions(Param param);

  /** What the actions are asked for: a node (or only its key, when the node is absent) in a context. */
  public static class Param {
    private final XmlContext mContext;
    private final Node mNode;
    private final XmlKey mKey;
    private final Node mOwnerNode;

    /** ownerNode: the element that holds (or would hold) the node. */
    public Param(XmlContext context, Node node, XmlKey key, Node ownerNode) {
      mContext = context;
      mNode = node;
      mKey = key;
      mOwnerNode = ownerNode;
    }

    public XmlContext getContext() {
      return mContext;
    }

    /** The node, or null when only its key is known (for example an attribute not set). */
    public Node getNode() {
      return mNode;
    }

    public XmlKey getKey() {
      return mKey;
    }

    public Node getOwnerNode() {
      return mOwnerNode;
    }
  }
}
