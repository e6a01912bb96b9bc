// Replacement for the metadata runtime's absolute document name ("/a/b/c.xml").
package oracle.mds.naming;

import oracle.mds.exception.MDSExceptionKey;

public final class DocumentName extends ResourceName {
  private DocumentName(String absoluteName) {
    super(absoluteName);
  }

  public static DocumentName create(String absoluteName) throws ReferenceException {
    if (!isValidPath(absoluteName) || absoluteName.equals("/")) {
      throw new ReferenceException(MDSExceptionKey.INVALID_DOCUMENT_NAME, absoluteName);
    }
    return new DocumentName(absoluteName);
  }
}
