// Stand-in for the host IDE's XML context: the URL of an XML file, its model, annotation model, transaction token and undo history.
package oracle.bali.xml.model;

import java.net.URL;

import javax.swing.undo.AbstractUndoableEdit;
import javax.swing.undo.UndoManager;

import oracle.bali.xml.gui.jdev.undo.TransactionMediator;
import oracle.bali.xml.model.annotation.AnnotationModel;
import oracle.bali.xml.share.TransactionToken;

public class XmlContext {
  private final URL mURL;
  private final UndoManager mUndoManager = new UndoManager();
  private XmlModel mModel;
  private AnnotationModel mAnnotationModel;
  private TransactionToken mTransactionToken;

  public XmlContext(URL url) {
    mURL = url;
  }

  public URL getURL() {
    return mURL;
  }

  public synchronized XmlModel getModel() {
    if (mModel == null) {
      mModel = new XmlModel(this);
    }
    return mModel;
  }

  /** The annotation model of the document, or null when none was set. */
  public synchronized AnnotationModel getAnnotationModel() {
    return mAnnotationModel;
  }

  public synchronized void setAnnotationModel(AnnotationModel annotationModel) {
    mAnnotationModel = annotationModel;
  }

  public TransactionToken getTransactionToken() {
    return mTransactionToken;
  }

  public void setTransactionToken(TransactionToken token) {
    mTransactionToken = token;
  }

  public TransactionToken createTransactionToken() {
    return TransactionMediator.getInstance().createToken();
  }

  /** Records an edit that changes nothing, so the history shows the document as changed. */
  public void addNoOpUndoableEdit(final String name) {
    mUndoManager.addEdit(new AbstractUndoableEdit() {
      @Override
      public String getPresentationName() {
        return name;
      }
    });
  }
}
