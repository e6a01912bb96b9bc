package oracle.mds.internal.dt.config;

import java.util.List;

import oracle.mds.config.MDSConfigurationException;
import oracle.mds.config.MetadataStoreConfig;
import oracle.mds.dt.config.MetadataStoreUsageInfo;
import oracle.mds.exception.MDSExceptionKey;
import oracle.mds.internal.config.jaxb.MetadataStoreType;
import oracle.mds.internal.config.jaxb.MetadataStoreUsage;
import oracle.mds.internal.config.jaxb.PersistenceConfigType;
import oracle.mds.persistence.MetadataStore;

/**
 * Helper class to build metadata store usage elements.
 */
public class MSUsagesConfigBuilder
{
  /**
   * Persistence configuration type bean
   */
  private PersistenceConfigType mPConfig;
  
  /**
   * Create a MSUsagesConfigBuilder instance
   * @param pConfig PersistenceConfigType.
   */
  public MSUsagesConfigBuilder(PersistenceConfigType pConfig)
  {
    mPConfig = pConfig;
  }

  /**
   * Add metadata store usage to the current config instance.
   * @param msUsageDef Metadata store usage definition.
   *
   * @param templateStore MetadataStore instance from which its metadata store
   * config will be created
   *
   * @param storeConfig MetadataStoreConfig from which the metadata store
   * config will be created if no templateStore is given.
   *
   * @param force If true then an existing metadata store usage with the same 
   * id will be deleted and new entry added
   * @return true If the MS usage entry was added.  
   * @throws MDSConfigurationException if multiple deploy targets or multiple 
   * default cust repositories would be present
   */
  public boolean addMetadataStoreUsage(MetadataStoreUsageInfo msUsageDef,
                                       MetadataStore templateStore,
                                       MetadataStoreConfig storeConfig,
                                       boolean force)
    throws MDSConfigurationException
  {
    // Ensures the usages container exists, so the list fetched below is never null.
    addMetadataStoreUsages();
    PersistenceConfigType.MetadataStoreUsages msUsages =
      mPConfig.getMetadataStoreUsages();

    boolean msUsageExists = false;
    MetadataStoreUsage replacedMSU = null;
    List<MetadataStoreUsage> msuList =
      msUsages.getMetadataStoreUsage();

    // Find the MetadataStoreUsage with the ID. If found, it is replaced when forced, but removed
    // only once its replacement is added, so a rejected replacement leaves it in place.
    for (MetadataStoreUsage msu : msuList)
    {
      if (msu.getId().equals(msUsageDef.getId()))
      {
        if (force)
          replacedMSU = msu;
        else
          msUsageExists = true;

        break;
      }
    }

    // Does a deploy target entry exist?
    boolean deployTargetFound = false;
    boolean defaultCustStoreFound = false;

    // The usage being replaced is skipped, so its own deploy-target or default-cust flag does not
    // block its replacement.
    for (MetadataStoreUsage msu : msuList)
    {
      if (msu == replacedMSU)
        continue;

      // Deploy target found in a msu entry
      if (!deployTargetFound && msu.isDeployTarget())
      {
        deployTargetFound = true;
      }

      // Default cust store found in a msu entry
      if (!defaultCustStoreFound && msu.isDefaultCustStore())
      {
        defaultCustStoreFound = true;
      }
    }

    boolean msuAdded = false;
    
    if (!msUsageExists)
    {
      MetadataStoreUsage msu = new MetadataStoreUsage();
      msu.setId(msUsageDef.getId());

      // Only create a metadata store when a template store or config is given
      if (templateStore != null || storeConfig != null)
      {
        MStoreConfigBuilder msConfigBuilder = new MStoreConfigBuilder();
        MetadataStoreType mstore = null;

        if (templateStore != null)
        {
          mstore =
              msConfigBuilder.createMetadataStoreConfig(templateStore);
        }
        else
        {
          mstore =
              msConfigBuilder.createMetadataStoreConfig(storeConfig);
        }

        msu.setMetadataStore(mstore);
      }

      if (msUsageDef.isDeployTarget())
      {
        // At most one usage may be the deploy target and at most one the default customization
        // store; a second one is rejected before the new usage is added.
        if (deployTargetFound)
          throw new MDSConfigurationException(MDSExceptionKey.MULTIPLE_DEPLOY_TARGETS);

        msu.setDeployTarget(true);
      }

      if (msUsageDef.isDefaultCustStore())
      {
        if (defaultCustStoreFound)
          throw new MDSConfigurationException(MDSExceptionKey.MULTIPLE_DEFAULT_CUST_REPOS);

        msu.setDefaultCustStore(true);
      }
      
      // When an existing id is kept because force is false, nothing is added and false is
      // returned.
      msuList.remove(replacedMSU);
      msuList.add(msu);
      msuAdded = true;
    }

    return msuAdded;
  }

  /**
   * Delete a MetadataStoreUsage
   * @param msuIDToDelete id indicating the MetadataStoreUsage to delete. 
   * @return true If the metadata store usage with the specified id was deleted. 
   */
  public boolean deleteMetadataStoreUsage(String msuIDToDelete)
  {
    PersistenceConfigType.MetadataStoreUsages usages = 
      mPConfig.getMetadataStoreUsages();
    
    if (usages != null)
    {
      List<MetadataStoreUsage> msuList = usages.getMetadataStoreUsage();
      
      // Find the MetadatastoreUsage with the ID. If found, then delete it
      for (int i = 0; i < msuList.size(); i++)
      {
        MetadataStoreUsage msu = msuList.get(i);
        
        if (msu.getId().equals(msuIDToDelete))
        {          
          msuList.remove(i);
          return true;
        }
      }
    }
    
    return false;
  }
  
  /**
   * Get the metadata store usage id which is used for deployment
   * @return metadata store id If a MS usage entry was found with its
   * deployTarget attribute set to true
   */
  public String getDeployTargetMetadataStoreUsage()
  {
    PersistenceConfigType.MetadataStoreUsages usages = 
      mPConfig.getMetadataStoreUsages();
    
    if (usages != null)
    {
      List<MetadataStoreUsage> msuList = usages.getMetadataStoreUsage();
      
      // Find the first MetadataStoreUsage marked as deploy target
      for (int i = 0; i < msuList.size(); i++)
      {
        MetadataStoreUsage msu = msuList.get(i);
        
        if (msu.isDeployTarget())
        {  
          // Only the first deploy target is returned; addMetadataStoreUsage prevents adding a
          // second one.
          return msu.getId();
        }
      }
    }
    
    return null;
  }

  /**
   * Create an empty metadata usages element
   * @return True if MetadataStoreUsages was added, False otherwise
   */
  public boolean addMetadataStoreUsages()
  {
    PersistenceConfigType.MetadataStoreUsages msUsages =
      mPConfig.getMetadataStoreUsages();

    // If no msUsages entries exist, create the parent element
    if (msUsages == null)
    {
      PersistenceConfigType.MetadataStoreUsages msUsagesType =
        new PersistenceConfigType.MetadataStoreUsages();

      mPConfig.setMetadataStoreUsages(msUsagesType);

      return true;
    }

    return false;
  }
}
