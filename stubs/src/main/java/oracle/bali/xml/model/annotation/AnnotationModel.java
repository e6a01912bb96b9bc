// Stand-in for the host IDE's annotation model: gives the annotation provider of each DOM node.
package oracle.bali.xml.model.annotation;

import org.w3c.dom.Node;

public abstract class AnnotationModel {
  /** The provider of node's annotations, or null when node cannot be annotated. */
  public abstract AnnotationProvider getAnnotationProvider(Node node);

  /** Releases the model (its document's model is going away). */
  public void dispose() {
    disposeImpl();
  }

  /** Hook: the model is going away. */
  protected void disposeImpl() {
  }
}
