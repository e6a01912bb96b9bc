// Replacement for the metadata runtime's invalid name exception.
package oracle.mds.naming;

import oracle.mds.exception.MDSException;
import oracle.mds.exception.MDSExceptionKey;

public class ReferenceException extends MDSException {
  public ReferenceException(MDSExceptionKey key, String name) {
    super(null, key, name);
  }
}
