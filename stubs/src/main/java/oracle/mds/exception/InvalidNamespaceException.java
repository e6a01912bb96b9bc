// Replacement for the metadata runtime's invalid namespace exception.
package oracle.mds.exception;

import oracle.mds.naming.ReferenceException;

public class InvalidNamespaceException extends ReferenceException {
  public InvalidNamespaceException(String path) {
    super(MDSExceptionKey.INVALID_NAMESPACE, path);
  }
}
