// Stand-in for the host IDE's filtered view of an XML model: shows the model's document through acceptNode.
package oracle.bali.xml.model.view;

import oracle.bali.xml.model.XmlModel;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public abstract class FilteredView {
  private XmlModel mModel;

  public FilteredView() {
  }

  /** A NodeFilter answer for node: 1 accept, 2 reject with its subtree, 3 skip it but not its children. */
  protected abstract short acceptNode(Node node);

  public Document getDocument() {
    return mModel != null ? mModel.getDocument() : null;
  }

  public void acquireReadLock() {
    if (mModel != null) {
      mModel.acquireReadLock();
    }
  }

  public void releaseReadLock() {
    if (mModel != null) {
      mModel.releaseReadLock();
    }
  }
}
