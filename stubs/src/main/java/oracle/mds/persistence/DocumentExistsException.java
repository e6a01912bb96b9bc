// Replacement for the metadata runtime's existing document exception.
package oracle.mds.persistence;

import oracle.mds.exception.MDSExceptionKey;
import oracle.mds.naming.DocumentName;

public class DocumentExistsException extends MDSIOException {
  public DocumentExistsException(Throwable cause, MDSExceptionKey key, DocumentName name, Object... params) {
    super(cause, key, name, params);
  }
}
