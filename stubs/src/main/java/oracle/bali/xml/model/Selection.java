// Stand-in for the host IDE's selection in an XML model: the selected DOM nodes.
package oracle.bali.xml.model;

import java.util.ArrayList;
import java.util.List;

import oracle.bali.xml.dom.position.DomPosition;

import org.w3c.dom.Node;

public class Selection {
  private final AbstractModel mModel;
  private final List<Node> mNodes = new ArrayList<Node>();

  public Selection(AbstractModel model) {
    mModel = model;
  }

  public void acquireModelReadLock() {
    mModel.acquireReadLock();
  }

  public void releaseModelReadLock() {
    mModel.releaseReadLock();
  }

  /** The number of selected nodes. */
  public synchronized int size() {
    return mNodes.size();
  }

  /** The first selected node, or null when nothing is selected. */
  public synchronized Node getFirstSelectedNode() {
    return mNodes.isEmpty() ? null : mNodes.get(0);
  }

  /** A copy of the selected nodes, in selection order. */
  public synchronized List<Node> getSelectedNodesList() {
    return new ArrayList<Node>(mNodes);
  }

  /** Makes node the only selected node (nothing selected for null). */
  public synchronized void set(Node node) {
    mNodes.clear();
    if (node != null) {
      mNodes.add(node);
    }
  }

  public void setCursorLocation(DomPosition position) {
  }
}
