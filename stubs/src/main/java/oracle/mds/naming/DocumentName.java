// Replacement for the metadata runtime's absolute document name ("/a/b/c.xml").
package oracle.mds.naming;

import oracle.mds.exception.MDSExceptionKey;

public class DocumentName extends ResourceName {
  // Documents under a "mdssys" package belong to a metadata object: its customizations
  // ("mdssys/cust/<layer>/<value>/...") and its extended metadata ("mdssys/mdx/...").
  private static final String MDSSYS = "/mdssys/";
  private static final String CUST = "/mdssys/cust/";
  private static final String MDX = "/mdssys/mdx/";

  DocumentName(String absoluteName) {
    super(absoluteName);
  }

  /** The name of that document: an MOName when it names a metadata object itself. */
  public static DocumentName create(String absoluteName) throws ReferenceException {
    if (!isValidPath(absoluteName) || absoluteName.equals("/")) {
      throw new ReferenceException(MDSExceptionKey.INVALID_DOCUMENT_NAME, absoluteName);
    }
    return absoluteName.contains(MDSSYS) ? new DocumentName(absoluteName) : new MOName(absoluteName);
  }

  /** True for a metadata object's own document: one that lies under no "mdssys" package. */
  public boolean isMetadataObjectName() {
    return !getAbsoluteName().contains(MDSSYS);
  }

  /** True for a customization document ("/pkg/mdssys/cust/layer/value/doc.xml"). */
  public boolean isCustomizationName() {
    return getAbsoluteName().contains(CUST);
  }

  /** True for an extended metadata document ("/pkg/mdssys/mdx/doc.xml.rdf"). */
  public boolean isMDXName() {
    return getAbsoluteName().contains(MDX);
  }
}
