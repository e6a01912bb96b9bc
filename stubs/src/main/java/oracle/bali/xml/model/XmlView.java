// Stand-in for the host IDE's view of an XML model: the base model's document, lock, transactions and selection, as an editor sees them.
package oracle.bali.xml.model;

import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

/** A view shows nothing until the host binds it to a model with setBaseModel. */
public abstract class XmlView extends AbstractModel {
  private XmlModel mBaseModel;

  /** Binds the view to model (done by the host when it opens an editor on the view). */
  public synchronized void setBaseModel(XmlModel model) {
    mBaseModel = model;
  }

  /** The model this view shows, or null while unbound. */
  public synchronized XmlModel getBaseModel() {
    return mBaseModel;
  }

  @Override
  public XmlContext getContext() {
    XmlModel model = getBaseModel();
    return model != null ? model.getContext() : null;
  }

  @Override
  public Document getDocument() {
    XmlModel model = getBaseModel();
    return model != null ? model.getDocument() : null;
  }

  @Override
  public void acquireReadLock() {
    XmlModel model = getBaseModel();
    if (model != null) {
      model.acquireReadLock();
    }
  }

  @Override
  public void releaseReadLock() {
    XmlModel model = getBaseModel();
    if (model != null) {
      model.releaseReadLock();
    }
  }

  /** The base model's selection (the view and its model select the same nodes). */
  @Override
  public Selection getSelection() {
    XmlModel model = getBaseModel();
    return model != null ? model.getSelection() : super.getSelection();
  }

  /** True when unbound or when the base model is read-only. */
  public boolean isReadOnly() {
    XmlModel model = getBaseModel();
    return model == null || model.isReadOnly();
  }

  public void startTransaction(String name) {
    getBaseModel().startTransaction(name);
  }

  public void commitTransaction() throws XmlCommitException {
    getBaseModel().commitTransaction();
  }

  public void rollbackTransaction() {
    getBaseModel().rollbackTransaction();
  }

  /**
   * Removes nodes from their parents in one transaction named name. The last argument is accepted
   * for the callers' sake and changes nothing here.
   */
  public void deleteNodes(String name, List<Node> nodes, boolean flag) throws XmlCommitException {
    startTransaction(name);
    try {
      for (Node node : nodes) {
        Node parent = node.getParentNode();
        if (parent != null) {
          parent.removeChild(node);
        }
      }
    } finally {
      commitTransaction();
    }
  }
}
