// Replacement for the metadata runtime's customization helpers: names of customization documents.
package oracle.mds.internal.cust;

import oracle.mds.exception.MDSRuntimeException;
import oracle.mds.naming.DocumentName;
import oracle.mds.naming.MOName;
import oracle.mds.naming.ReferenceException;

public final class CustomizationUtils {
  private CustomizationUtils() {
  }

  /** "/p/doc.jspx" in layer site, value s1: "/p/mdssys/cust/site/s1/doc.jspx.xml". */
  public static DocumentName createCustDocName(MOName baseName, String layerName, String layerValue) {
    return createCustDocName(baseName, layerName, layerValue, null);
  }

  /**
   * The customization document's name under a web application's root: with webAppRoot "app",
   * "/p/doc.jspx" in layer site, value s1 gives "/app/p/mdssys/cust/site/s1/doc.jspx.xml"; a
   * null or blank root gives the plain name.
   */
  public static DocumentName createCustDocName(MOName baseName, String layerName, String layerValue,
                                               String webAppRoot) {
    String root = webAppRoot == null ? "" : webAppRoot.trim().replaceAll("^/+|/+$", "");
    String pkg = baseName.getPackageName();
    String name = (root.isEmpty() ? "" : "/" + root) + ("/".equals(pkg) ? "" : pkg) + "/mdssys/cust/"
      + layerName + "/" + layerValue + "/" + baseName.getLocalName() + ".xml";
    try {
      return DocumentName.create(name);
    } catch (ReferenceException ex) {
      // an invalid layer name or value
      throw new MDSRuntimeException(ex);
    }
  }
}
