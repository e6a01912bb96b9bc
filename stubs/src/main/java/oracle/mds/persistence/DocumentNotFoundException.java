// Replacement for the metadata runtime's missing document exception.
package oracle.mds.persistence;

import oracle.mds.exception.MDSExceptionKey;
import oracle.mds.naming.DocumentName;

public class DocumentNotFoundException extends MDSIOException {
  public DocumentNotFoundException(Throwable cause, MDSExceptionKey key, DocumentName name, Object... params) {
    super(cause, key, name, params);
  }
}
