// Replacement for the metadata runtime's exception for a document that fails validation on flush.
package oracle.mds.core;

import oracle.mds.exception.MDSException;
import oracle.mds.exception.MDSExceptionKey;

public class ValidationException extends MDSException {
  public ValidationException(MDSExceptionKey key, Object... params) {
    super(null, key, params);
  }
}
