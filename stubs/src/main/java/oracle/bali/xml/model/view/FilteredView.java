// Stand-in for the host IDE's filtered view of an XML model: shows the model's document through acceptNode.
package oracle.bali.xml.model.view;

import oracle.bali.xml.model.XmlView;

import org.w3c.dom.Node;

public abstract class FilteredView extends XmlView {
  public FilteredView() {
  }

  /** A NodeFilter answer for node: 1 accept, 2 reject with its subtree, 3 skip it but not its children. */
  protected abstract short acceptNode(Node node);
}
