// Replacement for the metadata runtime's schema validation problem of a customized document.
package oracle.mds.cust;

import org.w3c.dom.Node;

public class DOMValidationProblem {
  private final Node mNode;
  private final String mMessage;
  private final TipCustInfo mResponsible;

  DOMValidationProblem(Node node, String message, TipCustInfo responsible) {
    mNode = node;
    mMessage = message;
    mResponsible = responsible;
  }

  /** The element the problem was found at (null when unknown). */
  public Node getNode() {
    return mNode;
  }

  public String getMessage() {
    return mMessage;
  }

  /** The tip layer's customization at the problem's element, or null when the tip made none. */
  public TipCustInfo getResponsibleCustomization() {
    return mResponsible;
  }
}
