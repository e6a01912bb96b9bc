// Replacement for the metadata runtime's persistence I/O exception.
package oracle.mds.persistence;

import oracle.mds.exception.MDSException;
import oracle.mds.exception.MDSExceptionKey;
import oracle.mds.naming.ResourceName;

public class MDSIOException extends MDSException {
  private final ResourceName mName;

  public MDSIOException(Throwable cause) {
    super(cause);
    mName = null;
  }

  public MDSIOException(Throwable cause, MDSExceptionKey key, ResourceName name, Object... params) {
    super(cause, key, params);
    mName = name;
  }

  @Override
  public String getMessage() {
    String msg = super.getMessage();
    return mName == null || (msg != null && msg.contains(mName.getAbsoluteName())) ? msg
      : msg + " (" + mName.getAbsoluteName() + ")";
  }
}
