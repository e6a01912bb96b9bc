// Replacement for the metadata runtime's checked base exception.
package oracle.mds.exception;

public class MDSException extends Exception {
  public MDSException(String message) {
    super(message);
  }

  public MDSException(Throwable cause) {
    super(cause == null ? null : cause.getMessage(), cause);
  }

  public MDSException(Throwable cause, MDSExceptionKey key, Object... params) {
    super(key.format(params), cause);
  }

  /** The message of this exception, formatted from its key and parameters. */
  public String getErrorMessage() {
    return getMessage();
  }
}
