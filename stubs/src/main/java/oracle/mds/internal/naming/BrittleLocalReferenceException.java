// Replacement for the metadata runtime's exception for a node that can only be referenced by its position.
package oracle.mds.internal.naming;

import oracle.mds.exception.MDSExceptionKey;
import oracle.mds.naming.ReferenceException;

public class BrittleLocalReferenceException extends ReferenceException {
  public BrittleLocalReferenceException(String localRef) {
    super(MDSExceptionKey.BRITTLE_LOCAL_REFERENCE, localRef);
  }
}
