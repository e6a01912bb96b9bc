package oracle.mds.dt.config;

/**
 * Contains information about metadata store usage.
 * This is passed to the PConfigBuilder for storing
 * the metadata store usage information in the
 * PersistenceConfig that it maintains.
 *
 * @see PConfigBuilder
 */
public class MetadataStoreUsageInfo {
  /**
   * Constructs the object for storing metadata store ID,
   * isDeployTarget and isDefaultCustStore properties.
   *
   * @param isDeployTarget whether store is <em>deploy-target</em>
   * @param isDefaultCustStore whether store should be customization store
   * @param msuID metadata store ID
   */
  public MetadataStoreUsageInfo(boolean isDeployTarget, boolean isDefaultCustStore, String msuID) {
    mMSUId = msuID;
    mIsDeployTarget = isDeployTarget;
    mIsDefaultCustStore = isDefaultCustStore;
  }

  /**
   * Constructs the object for storing isDeployTarget and
   * isDefaultCustStore properties. 
   *
   * @param isDeployTarget whether store is <em>deploy-target</em>
   * @param isDefaultCustStore whether store is default customization store
   */
  public MetadataStoreUsageInfo(boolean isDeployTarget, boolean isDefaultCustStore) {
    // Without an ID, getId returns null.
    mIsDeployTarget = isDeployTarget;
    mIsDefaultCustStore = isDefaultCustStore;
  }

  /**
   * Gets the metadatastore ID to which this information belongs.
   *
   * @return metadatastore ID
   */
  public String getId() {
    // Null when the two-argument constructor was used.
    return mMSUId;
  }

  /**
   * Is this metadata store to be used as the customization store?
   *
   * @return Is this metadata store to be used as the customization store
   */
  public boolean isDefaultCustStore() {
    return mIsDefaultCustStore;
  }

  /**
   * Is this metadata store to be used as a deployment target?
   *
   * @return Is this metadata store to be used as a deployment target
   */
  public boolean isDeployTarget() {
    return mIsDeployTarget;
  }

  private String mMSUId;
  private boolean mIsDeployTarget;
  private boolean mIsDefaultCustStore;
}
