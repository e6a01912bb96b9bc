// Replacement for the metadata runtime's helpers on document names of customization and extended metadata documents.
package oracle.mds.internal.util;

import oracle.mds.exception.MDSExceptionKey;
import oracle.mds.naming.DocumentName;
import oracle.mds.naming.MOName;
import oracle.mds.naming.ReferenceException;

public final class NamingUtil {
  // A metadata object "/p/doc.xml" has its customization documents at
  // "/p/mdssys/cust/<layer>/<value>/doc.xml.xml" and its extended metadata at "/p/mdssys/mdx/doc.xml.rdf".
  private static final String CUST = "/mdssys/cust/";
  private static final String MDX = "/mdssys/mdx/";

  private NamingUtil() {
  }

  /** The metadata object a customization or extended metadata document belongs to. */
  public static MOName getBaseMONameFromDocumentName(DocumentName docName) throws ReferenceException {
    if (docName instanceof MOName) {
      return (MOName)docName;
    }
    String name = docName.getAbsoluteName();
    String base = null;
    int cust = name.indexOf(CUST);
    int mdx = name.indexOf(MDX);
    if (cust >= 0 && name.endsWith(".xml")) {
      // "<pkg>/mdssys/cust/<layer>/<value>/<file>.xml": layer and value are the two segments after the marker
      String[] rest = name.substring(cust + CUST.length()).split("/");
      if (rest.length == 3) {
        base = name.substring(0, cust) + "/" + rest[2].substring(0, rest[2].length() - ".xml".length());
      }
    } else if (mdx >= 0 && name.endsWith(".rdf") && name.indexOf('/', mdx + MDX.length()) < 0) {
      base = name.substring(0, mdx) + "/" + name.substring(mdx + MDX.length(), name.length() - ".rdf".length());
    }
    DocumentName baseName = base == null ? null : DocumentName.create(base);
    if (!(baseName instanceof MOName)) {
      throw new ReferenceException(MDSExceptionKey.INVALID_DOCUMENT_NAME, name);
    }
    return (MOName)baseName;
  }

  /** The extended metadata document of the metadata object: "/p/doc.xml" has "/p/mdssys/mdx/doc.xml.rdf". */
  public static DocumentName generateMDXDocName(MOName moName) {
    String pkg = moName.getPackageName();
    try {
      return DocumentName.create(("/".equals(pkg) ? "" : pkg) + MDX + moName.getLocalName() + ".rdf");
    } catch (ReferenceException ex) {
      // every metadata object's name gives a valid one
      throw new IllegalStateException(ex);
    }
  }

  /** The layer name of a customization document, else null. */
  public static String getLayerName(DocumentName docName) {
    String[] layerAndValue = getLayerAndValue(docName);
    return layerAndValue == null ? null : layerAndValue[0];
  }

  /** The layer value of a customization document, else null. */
  public static String getLayerValue(DocumentName docName) {
    String[] layerAndValue = getLayerAndValue(docName);
    return layerAndValue == null ? null : layerAndValue[1];
  }

  private static String[] getLayerAndValue(DocumentName docName) {
    if (docName == null) {
      return null;
    }
    String name = docName.getAbsoluteName();
    int cust = name.indexOf(CUST);
    if (cust < 0) {
      return null;
    }
    String[] rest = name.substring(cust + CUST.length()).split("/");
    return rest.length < 3 ? null : new String[] { rest[0], rest[1] };
  }
}
