package oracle.mds.dt.persistence.stores.file;

import java.util.Map;

import oracle.mds.exception.MDSException;
import oracle.mds.internal.dt.persistence.file.SrcControlFMSConnection;
import oracle.mds.persistence.MetadataStoreConnection;
import oracle.mds.persistence.stores.file.FileMetadataStore;

/**
 * File metadata store whose connection is a SrcControlFMSConnection built from the paths,
 * partition, exclusions and timers this store holds.
 */
public class SrcControlFileMetadataStore extends FileMetadataStore {
  //~ Instance fields ---------------------------------------------------------

  private MetadataStoreConnection mConnection;

  //~ Constructors ------------------------------------------------------------

  /**
   * Constructs a new <code>SrcControlFileMetadataStore</code> for
   * the specified configuration property map.
   *
   * @param propertyMap the configuration property map
   * @throws MDSException if there is a problem with the configuration
   *         property map
   */
  public SrcControlFileMetadataStore(Map propertyMap) throws MDSException {
    super(propertyMap);
  }

  //~ Methods -----------------------------------------------------------------

  /**
   * Gets the connection to this metadata store.
   *
   * @return the connection
   */
  public synchronized MetadataStoreConnection getConnection() {
    // Lazily created once and reused; synchronized so concurrent callers never build two
    // connections and all share the same instance.
    if (mConnection == null) {
      // The values are read when the connection is first built, so later changes to this store are
      // not seen by an existing connection.
      mConnection = 
          new SrcControlFMSConnection(this, getMetadataPathAsString(), 
                                      getPartitionName(), 
                                      getMetadataPathDirs(), 
                                      getExcludedPathMap(), 
                                      getRepositoryPartitionReadDocumentTimer(), 
                                      getRepositoryPartitionWriteDocumentTimer());
    }

    return mConnection;
  }
}
