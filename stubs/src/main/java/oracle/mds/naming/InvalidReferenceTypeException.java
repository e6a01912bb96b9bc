// Replacement for the metadata runtime's exception for a reference of another kind than expected.
package oracle.mds.naming;

import oracle.mds.exception.MDSExceptionKey;

public class InvalidReferenceTypeException extends ReferenceException {
  public InvalidReferenceTypeException(String reference) {
    super(MDSExceptionKey.INVALID_REFERENCE_TYPE, reference);
  }
}
