// Replacement for the metadata runtime's exception for an update the session cannot make.
package oracle.mds.exception;

public class UnsupportedUpdateException extends MDSException {
  public UnsupportedUpdateException(MDSExceptionKey key, Object... params) {
    super(null, key, params);
  }
}
