// Replacement for the metadata runtime's helper that builds customization documents.
package oracle.mds.internal.update;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public final class CustInstructionGenUtil {
  private static final String MDS_NS = "http://xmlns.oracle.com/mds";

  private CustInstructionGenUtil() {
  }

  /** A new, unattached root element of a customization document: mds:customization (with its version when given). */
  public static Node createCustomizationRootNode(Document doc, String version) {
    Element root = doc.createElementNS(MDS_NS, "mds:customization");
    if (version != null) {
      root.setAttribute("version", version);
    }
    return root;
  }
}
