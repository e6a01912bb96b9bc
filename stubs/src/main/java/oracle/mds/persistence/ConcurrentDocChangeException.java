// Replacement for the metadata runtime's exception for a document changed in the store since read.
package oracle.mds.persistence;

import oracle.mds.exception.MDSException;
import oracle.mds.exception.MDSExceptionKey;
import oracle.mds.naming.DocumentName;

public class ConcurrentDocChangeException extends MDSException {
  public ConcurrentDocChangeException(DocumentName name) {
    super(null, MDSExceptionKey.PM_CONCURRENT_DOC_CHANGE, name.getAbsoluteName());
  }
}
