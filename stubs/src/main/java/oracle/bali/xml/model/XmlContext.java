// Stand-in for the host IDE's XML context: the URL of an XML file, its model, annotation model, transaction token, undo history and contextual action providers; runs the registered setup hooks.
package oracle.bali.xml.model;

import java.net.URL;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.undo.AbstractUndoableEdit;
import javax.swing.undo.UndoManager;

import oracle.bali.xml.gui.jdev.undo.TransactionMediator;
import oracle.bali.xml.model.annotation.AnnotationModel;
import oracle.bali.xml.share.TransactionToken;
import oracle.bali.xml.util.ContextualActionProvider2;

public class XmlContext {
  private static final List<XmlContextSetupHook> sSetupHooks = new CopyOnWriteArrayList<XmlContextSetupHook>();

  private final URL mURL;
  private final UndoManager mUndoManager = new UndoManager();
  private XmlModel mModel;
  private AnnotationModel mAnnotationModel;
  private TransactionToken mTransactionToken;
  private final List<ContextualActionProvider2> mActionProviders =
    new CopyOnWriteArrayList<ContextualActionProvider2>();

  public XmlContext(URL url) {
    mURL = url;
  }

  public URL getURL() {
    return mURL;
  }

  /** Adds hook; every registered hook is called when a context is set up (its model has just been made). */
  public static void registerSetupHook(XmlContextSetupHook hook) {
    if (hook != null) {
      sSetupHooks.add(hook);
    }
  }

  /** The registered setup hooks, in registration order. */
  public static List<XmlContextSetupHook> getSetupHooks() {
    return Collections.unmodifiableList(sSetupHooks);
  }

  /**
   * The model; made on first use, which sets the context up: modelCreated, then every registered
   * setup hook.
   */
  public synchronized XmlModel getModel() {
    if (mModel == null) {
      mModel = new XmlModel(this);
      modelCreated(mModel);
      for (XmlContextSetupHook hook : sSetupHooks) {
        hook.setup(this);
      }
    }
    return mModel;
  }

  /** The model when it has been made, else null (it is not made here). */
  public synchronized XmlModel getModelIfMade() {
    return mModel;
  }

  /**
   * Drops the model, when it has been made: its plug-in and annotation model are released, its
   * undo history is discarded, and the next getModel makes and sets up a new one (the document's
   * node was closed).
   */
  public void disposeModel() {
    XmlModel model;
    AnnotationModel annotationModel;
    mUndoManager.discardAllEdits();
    synchronized (this) {
      model = mModel;
      annotationModel = mAnnotationModel;
      mModel = null;
      mAnnotationModel = null;
    }
    if (model != null) {
      model.dispose();
    }
    if (annotationModel != null) {
      annotationModel.dispose();
    }
  }

  /**
   * The text the model's document is read from, or null to read it from the URL (the default;
   * a context of an open text node gives the node's text).
   */
  protected String getDocumentText() {
    return null;
  }

  /** The undo history of the document's edits. */
  public UndoManager getUndoManager() {
    return mUndoManager;
  }

  /** Called once the model has been made, before the setup hooks; getModel already returns it. */
  protected void modelCreated(XmlModel model) {
  }

  /** Adds a provider of contextual actions for the nodes of this context's document. */
  public void registerGlobalContextualActionProvider(ContextualActionProvider2 provider) {
    if (provider != null) {
      mActionProviders.add(provider);
    }
  }

  /** The registered contextual action providers, in registration order. */
  public List<ContextualActionProvider2> getGlobalContextualActionProviders() {
    return Collections.unmodifiableList(mActionProviders);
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
