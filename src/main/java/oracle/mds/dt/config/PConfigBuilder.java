package oracle.mds.dt.config;

import java.util.List;

import oracle.mds.config.MDSConfigurationException;
import oracle.mds.config.MetadataStoreConfig;
import oracle.mds.naming.Namespace;
import oracle.mds.naming.ResourceName;
import oracle.mds.persistence.MetadataStore;

/**
 * Use this class to update mds-config.xml using a design-time gui. The updated config can
 * be extracted from MDSConfigBuilder.
 * <br/><br/>
 *
 * You can either -<br/>
 * <ul>
 * <li>Create a metadata store usage - this creates a metadata store usage, but does not deploy it.</li>
 * <li>Create a metadata store - this creates a metadata store and the corresponding metadata store usage</li>
 * </ul>
 *
 * A persistent store has a <em>metadata-store-usage</em> that refers to it.
 * <br/>
 *
 * @see MetadataStoreUsageInfo
 * @see MDSConfigBuilder
 */
public interface PConfigBuilder {
  /**
   * This adds a new metadata store usage for the given metadata store.
   *
   * @param usageInfo info about metadata store usage (isDeployTarget, isCustomizationStore, metadataStoreUsageId)
   * @param store the meta-data store to be added
   * @param force additional flag for the store usage
   * @throws oracle.mds.config.MDSConfigurationException if invalid config is passed or
   * if mapping can't be added.
   */
  public void addMetadataStoreUsage(MetadataStoreUsageInfo usageInfo, MetadataStore store, boolean force) throws MDSConfigurationException;

  /**
   * This method is called when the config for stores are made in the gui. If you have an actual
   * instance of {@link MetadataStore}, please use the corresponding {@link #addMetadataStoreUsage} method.
   *
   * @param names the namespace URIs for which mapping has to be updated.
   * @param configs the metadata store configs that were added in the gui
   * @throws oracle.mds.config.MDSConfigurationException if invalid config is passed or
   * if mapping can't be added.
   */
  public void addMetadataStoreExamples(String [] names, MetadataStoreConfig[] configs) throws MDSConfigurationException;

  /**
   * This adds the given namespaces and maps them to the metadata store usage.
   * Namespaces should be added prior to adding store usage mapping using
   * addNamespaceStoreMapping.
   *
   * @param namespaces the namespaces to be added
   * @param namespaceUri the mapped uri
   * @return <code>true</code> if changes were made to the config.
   * @throws oracle.mds.config.MDSConfigurationException if invalid config is passed or
   * if mapping can't be added.
   */
  public boolean addNamespaces(List<Namespace> namespaces, String namespaceUri) throws MDSConfigurationException;

  /**
   * This adds a namespace mapping to the metadata store usage.
   * Namespaces should already exist in the config prior to calling
   * this method.
   *
   * @param usageInfo info about metadata store usage (isDeployTarget, isCustomizationStore, metadataStoreUsageId)
   * @param store the metadata store
   * @param name resourceName to use in the mapping.
   * @return <code>true</code> if changes were made to the config.
   * @throws oracle.mds.config.MDSConfigurationException if invalid config is passed or
   *         if mapping can't be added.
   */
  public boolean addNamespaceStoreMapping(MetadataStoreUsageInfo usageInfo,
                                          MetadataStore store,
                                          ResourceName ...name) throws MDSConfigurationException;

  /**
   * This adds a namespace mapping to the metadata store usage.
   * Namespaces should already exist in the config prior to calling
   * this method.
   *
   * @param usageInfo info about metadata store usage (isDeployTarget, isCustomizationStore, metadataStoreUsageId)
   * @param storeConfig metadata store config
   * @param name resourceName to use in the mapping.
   * @return <code>true</code> if changes were made to the config.
   * @throws oracle.mds.config.MDSConfigurationException if invalid config is passed or
   * if mapping can't be added.
   */
  public boolean addNamespaceStoreMapping(MetadataStoreUsageInfo usageInfo,
                                          MetadataStoreConfig storeConfig,
                                          ResourceName ...name) throws MDSConfigurationException;

  /**
   * This deletes the given namespace store mapping.
   * @param ns the namespace & metadata info for which mapping is to be deleted
   * @param deleteAll if true then delete all namespaces mapped to the store usage
   * @return <code>true</code> if changes were made to the config.
   * @throws oracle.mds.config.MDSConfigurationException if the ns doesn't exist
   */
  public boolean deleteNamespaceStoreMapping(Namespace ns, boolean deleteAll) throws MDSConfigurationException;

  /**
   * This tests whether the given namespace store mapping exists
   * @param ns the namespace to be tested
   * @return <code>true</code> if the namespace is found
   */
  public boolean doesNamespaceStoreMappingExists(Namespace ns);

  /**
   * Returns true if changes have been made in this PConfigBuilder's instance
   *
   * @return whether changes have been made in this PConfigBuilder's instance
   */
  public boolean hasChanges();

}
