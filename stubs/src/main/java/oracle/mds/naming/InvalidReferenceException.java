// Replacement for the metadata runtime's exception for a reference that is not well formed.
package oracle.mds.naming;

import oracle.mds.exception.MDSExceptionKey;

public class InvalidReferenceException extends ReferenceException {
  public InvalidReferenceException(String reference) {
    super(MDSExceptionKey.INVALID_REFERENCE, reference);
  }
}
