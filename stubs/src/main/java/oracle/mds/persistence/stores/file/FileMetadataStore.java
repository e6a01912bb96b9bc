// Replacement for the metadata runtime's file metadata store: documents kept as files under the folders of its "metadata-path".
package oracle.mds.persistence.stores.file;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import oracle.mds.config.MDSConfigurationException;
import oracle.mds.exception.MDSException;
import oracle.mds.exception.MDSExceptionKey;
import oracle.mds.internal.persistence.file.FileMetadataStoreConnection;
import oracle.mds.internal.util.MDSTimer;
import oracle.mds.persistence.MetadataStore;
import oracle.mds.persistence.MetadataStoreConnection;

public class FileMetadataStore extends MetadataStore {
  private static final String METADATA_PATH = "metadata-path";
  private static final String PARTITION_NAME = "partition-name";

  private final String mMetadataPath;
  private final String[] mMetadataPathDirs;
  private final String mPartitionName;
  private final Map mExcludedPathMap = new HashMap();
  private final MDSTimer mReadTimer;
  private final MDSTimer mWriteTimer;
  private MetadataStoreConnection mConnection;

  /**
   * Properties as in the store's configuration: "metadata-path" (required; one folder, or several
   * joined by the path separator, the first taking new documents) and "partition-name".
   */
  public FileMetadataStore(Map propertyMap) throws MDSException {
    Object path = propertyMap == null ? null : propertyMap.get(METADATA_PATH);
    if (path == null || path.toString().trim().isEmpty()) {
      throw new MDSConfigurationException(MDSExceptionKey.CONFIG_MISSING_PROPERTY, METADATA_PATH);
    }
    mMetadataPath = path.toString().trim();
    String[] dirs = mMetadataPath.split(File.pathSeparator);
    mMetadataPathDirs = new String[dirs.length];
    for (int i = 0; i < dirs.length; i++) {
      mMetadataPathDirs[i] = new File(dirs[i].trim()).getAbsolutePath();
    }
    Object partition = propertyMap.get(PARTITION_NAME);
    mPartitionName = partition == null ? null : partition.toString();
    String suffix = mPartitionName == null ? "" : " (" + mPartitionName + ")";
    mReadTimer = new MDSTimer("read document" + suffix);
    mWriteTimer = new MDSTimer("write document" + suffix);
  }

  /** A store over the folder (or folders joined by the path separator) at that path. */
  public FileMetadataStore(String metadataPath) throws MDSException {
    this(Collections.singletonMap(METADATA_PATH, metadataPath));
  }

  public synchronized MetadataStoreConnection getConnection() {
    if (mConnection == null) {
      mConnection = new FileMetadataStoreConnection(this, mMetadataPath, mPartitionName,
                                                    mMetadataPathDirs, mExcludedPathMap,
                                                    mReadTimer, mWriteTimer);
    }
    return mConnection;
  }

  public String getMetadataPathAsString() {
    return mMetadataPath;
  }

  public String[] getMetadataPathDirs() {
    return mMetadataPathDirs.clone();
  }

  public String getPartitionName() {
    return mPartitionName;
  }

  public Map getExcludedPathMap() {
    return mExcludedPathMap;
  }

  public MDSTimer getRepositoryPartitionReadDocumentTimer() {
    return mReadTimer;
  }

  public MDSTimer getRepositoryPartitionWriteDocumentTimer() {
    return mWriteTimer;
  }

  /** Stores are the same when they have the same folders and partition. */
  @Override
  public boolean equals(Object obj) {
    if (obj == null || obj.getClass() != getClass()) {
      return false;
    }
    FileMetadataStore other = (FileMetadataStore)obj;
    return Arrays.equals(mMetadataPathDirs, other.mMetadataPathDirs)
      && Objects.equals(mPartitionName, other.mPartitionName);
  }

  @Override
  public int hashCode() {
    return Arrays.hashCode(mMetadataPathDirs);
  }
}
