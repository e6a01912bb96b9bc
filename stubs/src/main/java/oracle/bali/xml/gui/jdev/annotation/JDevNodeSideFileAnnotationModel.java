// Stand-in for the host IDE's annotation model kept in a side file: the annotated document's context and the side file's node context and model, whose committed changes it hears of.
package oracle.bali.xml.gui.jdev.annotation;

import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.bali.xml.model.XmlContext;
import oracle.bali.xml.model.XmlModel;
import oracle.bali.xml.model.XmlModelEvent;
import oracle.bali.xml.model.XmlModelListener;
import oracle.bali.xml.model.annotation.AnnotationModel;
import oracle.ide.Context;

public abstract class JDevNodeSideFileAnnotationModel extends AnnotationModel {
  private final XmlContext mInstanceContext;
  private final Context mSideFileIdeContext;
  // The side file's model listened to (a new one is made once the side file's node was closed).
  private XmlModel mListenedModel;
  private final XmlModelListener mSideFileListener = new XmlModelListener() {
    public void modelChanged(XmlModelEvent event) {
      // the providers of this model are the side file's only writers here
      handleSideFileXmlModelChange(event, true);
    }
  };

  /** instanceContext: of the annotated document; sideFileIdeContext: an IDE context of the side file's node. */
  public JDevNodeSideFileAnnotationModel(XmlContext instanceContext, Context sideFileIdeContext) {
    mInstanceContext = instanceContext;
    mSideFileIdeContext = sideFileIdeContext;
  }

  public XmlContext getInstanceContext() {
    return mInstanceContext;
  }

  public XmlContext getSideFileContext() {
    return JDevXmlContext.getXmlContext(mSideFileIdeContext);
  }

  /** The side file's model, whose committed changes are passed to handleSideFileXmlModelChange. */
  public synchronized XmlModel getSideFileModel() {
    XmlModel model = getSideFileContext().getModel();
    if (model != mListenedModel) {
      if (mListenedModel != null) {
        mListenedModel.removeModelListener(mSideFileListener);
      }
      model.addModelListener(mSideFileListener);
      mListenedModel = model;
    }
    return model;
  }

  /** Stops hearing of the side file's changes, then disposeImpl. */
  @Override
  public void dispose() {
    synchronized (this) {
      if (mListenedModel != null) {
        mListenedModel.removeModelListener(mSideFileListener);
        mListenedModel = null;
      }
    }
    super.dispose();
  }

  /** Hook: the side file's model changed; causedByAnnotationModel when a provider of this model made the change. */
  protected void handleSideFileXmlModelChange(XmlModelEvent sideFileEvent, boolean causedByAnnotationModel) {
  }
}
