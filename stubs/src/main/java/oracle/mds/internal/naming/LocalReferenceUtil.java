// Replacement for the metadata runtime's helpers for identifiers and local references of the nodes of a document.
package oracle.mds.internal.naming;

import javax.xml.namespace.QName;

import oracle.bali.xml.metadata.XmlKey;
import oracle.mds.config.FileTypeManager;
import oracle.mds.core.ConfigId;
import oracle.mds.core.MDSReference;
import oracle.mds.naming.LocalReference;
import oracle.mds.type.TypeManager;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public final class LocalReferenceUtil {
  // The identifier attribute of an element: the plain "id" attribute unless the caller names
  // another. Type-specific identifiers of a type or file-type configuration are not applied.
  private static final QName DEFAULT_ID = new QName("id");

  private LocalReferenceUtil() {
  }

  /**
   * The identifier attribute of the element (whether the element has it set or not).
   * defaultIdName: the attribute to use instead of "id", or null.
   */
  public static ConfigId getUniqueId(Element element, QName defaultIdName, MDSReference ref,
                                     TypeManager typeManager, FileTypeManager fileTypeManager) {
    QName id = defaultIdName == null ? DEFAULT_ID : defaultIdName;
    String ns = id.getNamespaceURI();
    return new ConfigId(id.getLocalPart(), ns.isEmpty() ? null : ns);
  }

  /** The attribute that identifies an element of that name among its siblings. */
  public static QName getLocalUniqueAttrName(QName elementName, XmlKey key, MDSReference ref,
                                             TypeManager typeManager,
                                             FileTypeManager fileTypeManager) {
    return DEFAULT_ID;
  }

  /** True when both strings are the same local reference (surrounding blanks aside). */
  public static boolean localRefStrsEqual(String ref1, String ref2) {
    if (ref1 == null || ref2 == null) {
      return ref1 == ref2;
    }
    return ref1.trim().equals(ref2.trim());
  }

  /**
   * The local reference of the element: the value of its identifier attribute when set, "/" for
   * the document element, else the 1-based positions among element siblings from the document
   * element down ("/2/1"), a brittle reference.
   */
  public static LocalReference createLocalReference(Element element) {
    String id = element.getAttributeNS(null, DEFAULT_ID.getLocalPart());
    if (!id.isEmpty()) {
      return LocalReference.create(id);
    }
    StringBuilder path = new StringBuilder();
    for (Node node = element; node.getParentNode() instanceof Element; node = node.getParentNode()) {
      int pos = 1;
      for (Node sib = node.getPreviousSibling(); sib != null; sib = sib.getPreviousSibling()) {
        if (sib.getNodeType() == Node.ELEMENT_NODE) {
          pos++;
        }
      }
      path.insert(0, "/" + pos);
    }
    return LocalReference.create(path.length() == 0 ? "/" : path.toString());
  }
}
