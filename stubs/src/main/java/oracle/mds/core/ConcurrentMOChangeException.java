// Replacement for the metadata runtime's exception for a metadata object changed in its store since the session read it.
package oracle.mds.core;

import oracle.mds.exception.MDSException;
import oracle.mds.exception.MDSExceptionKey;

public class ConcurrentMOChangeException extends MDSException {
  public ConcurrentMOChangeException(Throwable cause, String name) {
    super(cause, MDSExceptionKey.MO_CONCURRENT_CHANGE, name);
  }
}
