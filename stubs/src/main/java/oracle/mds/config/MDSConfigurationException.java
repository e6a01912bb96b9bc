// Replacement for the metadata runtime's configuration exception.
package oracle.mds.config;

import oracle.mds.exception.MDSException;
import oracle.mds.exception.MDSExceptionKey;

public class MDSConfigurationException extends MDSException {
  public MDSConfigurationException(String message) {
    super(message);
  }

  public MDSConfigurationException(Throwable cause) {
    super(cause);
  }

  public MDSConfigurationException(MDSExceptionKey key, Object... params) {
    super(null, key, params);
  }

  public MDSConfigurationException(Throwable cause, MDSExceptionKey key, Object... params) {
    super(cause, key, params);
  }
}
