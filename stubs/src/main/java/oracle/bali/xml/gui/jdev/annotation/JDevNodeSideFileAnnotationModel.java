// Stand-in for the host IDE's annotation model kept in a side file: the annotated document's context and the side file's node context and model.
package oracle.bali.xml.gui.jdev.annotation;

import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.bali.xml.model.XmlContext;
import oracle.bali.xml.model.XmlModel;
import oracle.bali.xml.model.XmlModelEvent;
import oracle.bali.xml.model.annotation.AnnotationModel;
import oracle.ide.Context;

public abstract class JDevNodeSideFileAnnotationModel extends AnnotationModel {
  private final XmlContext mInstanceContext;
  private final Context mSideFileIdeContext;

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

  public XmlModel getSideFileModel() {
    return getSideFileContext().getModel();
  }

  /** Hook: the model is going away. */
  protected void disposeImpl() {
  }

  /** Hook: the side file's model changed; causedByAnnotationModel when a provider of this model made the change. */
  protected void handleSideFileXmlModelChange(XmlModelEvent sideFileEvent, boolean causedByAnnotationModel) {
  }
}
