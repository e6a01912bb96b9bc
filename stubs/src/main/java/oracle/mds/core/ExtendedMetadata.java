// Replacement for the metadata runtime's extended metadata (MDX) helpers.
package oracle.mds.core;

import oracle.bali.xml.grammar.QualifiedName;
import oracle.mds.exception.MDSExceptionKey;
import oracle.mds.exception.MDSRuntimeException;

public final class ExtendedMetadata {
  private ExtendedMetadata() {
  }

  /**
   * The "about" value of the annotations of a node: the element's local reference ("/" for the
   * root when null), followed by "@" and the attribute's name ("{namespace}name" when it has a
   * namespace) for an attribute.
   */
  public static String generateSubElementIdentifier(String localRef, QualifiedName attrName) {
    String element = localRef == null ? "/" : localRef;
    if (element.isEmpty() || element.indexOf('@') >= 0) {
      throw new MDSRuntimeException(MDSExceptionKey.INVALID_REFERENCE, element);
    }
    if (attrName == null) {
      return element;
    }
    String ns = attrName.getNamespace();
    return element + "@" + (ns == null ? "" : "{" + ns + "}") + attrName.getName();
  }
}
