// Replacement for the metadata runtime's unchecked exception.
package oracle.mds.exception;

public class MDSRuntimeException extends RuntimeException {
  public MDSRuntimeException(Throwable cause) {
    super(cause);
  }

  public MDSRuntimeException(MDSExceptionKey key, Object... params) {
    super(key.format(params));
  }
}
