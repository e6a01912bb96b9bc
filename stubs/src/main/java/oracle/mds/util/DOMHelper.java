// Replacement for the metadata runtime's public DOM helpers: local references of the nodes of a metadata object.
package oracle.mds.util;

import oracle.mds.core.MDSInstance;
import oracle.mds.core.MOReference;
import oracle.mds.exception.MDSExceptionKey;
import oracle.mds.internal.naming.LocalReferenceUtil;
import oracle.mds.naming.LocalReference;
import oracle.mds.naming.ReferenceException;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public final class DOMHelper {
  private DOMHelper() {
  }

  /** The local reference of the element within the metadata object moRef. */
  public static LocalReference getLocalReference(Element element, MOReference moRef, MDSInstance mdsInstance)
    throws ReferenceException {
    return LocalReferenceUtil.createLocalReference(element);
  }

  /**
   * { the LocalReference of the node's element (an attribute's owner, another node's parent
   * element), Boolean: whether it rests on positions rather than an identifier }.
   */
  public static Object[] getLocalReferenceAndBrittleness(Node node, MOReference moRef, MDSInstance mdsInstance)
    throws ReferenceException {
    Node element = node instanceof Attr ? ((Attr)node).getOwnerElement() : node;
    while (element != null && element.getNodeType() != Node.ELEMENT_NODE) {
      element = element.getParentNode();
    }
    if (element == null) {
      throw new ReferenceException(MDSExceptionKey.INVALID_REFERENCE, node.getNodeName());
    }
    LocalReference ref = getLocalReference((Element)element, moRef, mdsInstance);
    return new Object[] { ref, Boolean.valueOf(ref.isBrittle()) };
  }
}
