// Replacement for the metadata runtime's exception for a metadata object that no store holds.
package oracle.mds.core;

import oracle.mds.exception.MDSException;
import oracle.mds.exception.MDSExceptionKey;

public class MetadataNotFoundException extends MDSException {
  public MetadataNotFoundException(String name) {
    super(null, MDSExceptionKey.METADATA_NOT_FOUND, name);
  }
}
