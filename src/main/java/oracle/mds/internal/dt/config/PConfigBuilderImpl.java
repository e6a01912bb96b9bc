/*
 * Edits a persistence configuration held as a JAXB PersistenceConfigType, mapping namespaces to
 * metadata store usages and recording whether anything changed. Namespace work goes to a
 * NamespaceConfigBuilder and usage work to an MSUsagesConfigBuilder, both built over the same
 * config object in the constructor, so edits through either one land in one shared tree. The
 * mapping methods first pick a usage id: they reuse a usage whose store matches, else take the
 * caller's id, else generate an "mstore-usage_N" id. They then add the namespaces under that id,
 * and add the usage only when it is new. Example store configs are only saved by
 * addMetadataStoreExamples and are written out later by generateMetadataStoreExamples.
 */
package oracle.mds.internal.dt.config;

import java.util.ArrayList;
import java.util.List;

import oracle.mds.config.MDSConfigurationException;
import oracle.mds.config.MetadataStoreConfig;
import oracle.mds.dt.config.MetadataStoreUsageInfo;
import oracle.mds.dt.config.PConfigBuilder;
import oracle.mds.exception.InvalidNamespaceException;
import oracle.mds.exception.MDSRuntimeException;
import oracle.mds.internal.config.jaxb.MetadataStoreType;
import oracle.mds.internal.config.jaxb.MetadataStoreUsage;
import oracle.mds.internal.config.jaxb.PersistenceConfigType;
import oracle.mds.naming.Namespace;
import oracle.mds.naming.ResourceName;
import oracle.mds.persistence.MetadataStore;

import org.w3c.dom.Element;

public class PConfigBuilderImpl implements PConfigBuilder
{
  /**
   * Prefix for generated usage ids; findMaxMSUsageCounter parses the number after it, so ids built
   * here look like mstore-usage_3.
   */
  private static final String MSU_PREFIX = "mstore-usage_";  
  /**
   * Package-type values passed as pkgType to addNamespaces; the interface overload always uses
   * OTHERS.
   */
  public static final String MAR = "MAR";
  public static final String WAR = "WAR";
  public static final String OTHERS = "OTHERS";

  /**
   * Held from addMetadataStoreExamples until generateMetadataStoreExamples writes them; the
   * comments travel alongside the configs.
   */
  private String[] mExampleComments;
  private MetadataStoreConfig[] mExampleStoreConfigs;
  
  private PersistenceConfigType mPConfig;
  /**
   * DOM form of the config, used only as context when comparing stores in findMetadataStoreUsage.
   */
  private Element mPConfigElem;
  private MSUsagesConfigBuilder mMSUBuilder;
  private NamespaceConfigBuilder mNSBuilder;
  /**
   * Only ever set to true by setDirty and never reset here, so once any edit reports a change,
   * hasChanges stays true for the life of this builder.
   */
  private boolean mIsDirty;
  /**
   * Last generated usage number; 0 means not yet seeded, so a mapping call that finds existing
   * usages scans them for the highest number first.
   */
  private int mMSUsageCounter;
  
  public PConfigBuilderImpl(PersistenceConfigType pConfig,Element pConfigElem) 
    throws MDSConfigurationException 
  {
    mPConfig = pConfig;
    mPConfigElem = pConfigElem;
    mMSUBuilder = new MSUsagesConfigBuilder(mPConfig);
    mNSBuilder = new NamespaceConfigBuilder(mPConfig);
  }
    
  @Override
  public boolean addNamespaceStoreMapping(MetadataStoreUsageInfo msUsageInfo,
                                          MetadataStore templateStore, 
                                          ResourceName... resNames) throws MDSConfigurationException 
  {
    // Both public overloads funnel into addNSStoreMapping, passing exactly one of templateStore or
    // storeConfig and null for the other.
    return addNSStoreMapping(msUsageInfo, templateStore, null, resNames);
  }
  
  @Override
  public boolean addNamespaceStoreMapping(MetadataStoreUsageInfo msUsageInfo,
                                          MetadataStoreConfig storeConfig, 
                                          ResourceName... resNames) throws MDSConfigurationException 
  {
    return addNSStoreMapping(msUsageInfo, null, storeConfig, resNames);
  }
  
  @Override
  public boolean addNamespaces(List<Namespace> namespaceList, String metadataStoreUsageId) 
                              throws MDSConfigurationException 
  {
    // The interface form tags the namespaces with the OTHERS package type.
    return addNamespaces(namespaceList, metadataStoreUsageId, OTHERS);
  }
  
  /* 
   * package-packageType is added to ns in this method
   */
  public boolean addNamespaces(List<Namespace> namespaceList, 
                               String metadataStoreUsageId, 
                               String pkgType) 
    throws MDSConfigurationException 
  {
    // Only a reported addition marks the builder dirty; false leaves the flag as it was.
    boolean isNSAdded = mNSBuilder.addNamespaces(namespaceList, metadataStoreUsageId, pkgType);
    setDirty(isNSAdded);
    return isNSAdded;
  }

  @Override
  public void addMetadataStoreUsage(MetadataStoreUsageInfo msUsageDef,MetadataStore templateStore,  boolean force) 
    throws MDSConfigurationException
  {
    // No store config is passed here, so the usage is described by the template store alone; force
    // is handed through unchanged.
    boolean msuAdded = mMSUBuilder.addMetadataStoreUsage(msUsageDef, 
                                                       templateStore, null, 
                                                       force);
    setDirty(msuAdded);
  }
    
  @Override
  public void addMetadataStoreExamples(String[] comments, MetadataStoreConfig[] storeConfigs) 
  {  
    MSUsagesConfigBuilder msuBldr = getMSUsagesConfigBuilder();
    // Whatever addMetadataStoreUsages reports as added marks the builder dirty; a non-null config
    // array also marks it dirty even though nothing is written until
    // generateMetadataStoreExamples.
    setDirty(msuBldr.addMetadataStoreUsages());
    if (null != storeConfigs)
    {
      setDirty(true);
    }
    // Saved only; a second call replaces the earlier arrays.
    mExampleComments = comments;
    mExampleStoreConfigs = storeConfigs;
  }
  
  @Override
  public boolean deleteNamespaceStoreMapping(Namespace nsToDelete, boolean deleteMSUIfUnused) 
    throws MDSConfigurationException 
  {
    // A null id is taken as nothing deleted: the usage check is skipped, the dirty flag is
    // untouched and false is returned.
    String msuIDToDelete = mNSBuilder.deleteNamespace(nsToDelete);
    // if the old msu is no more used by any other NS's/elements, 
    // delete that msu as well 
    if (deleteMSUIfUnused
        && msuIDToDelete != null 
        && !mNSBuilder.isMSUsageUsed(msuIDToDelete))
    {
      mMSUBuilder.deleteMetadataStoreUsage(msuIDToDelete);
    }
    setDirty(msuIDToDelete != null);
    return (msuIDToDelete != null);
  }

  public boolean doesNamespaceStoreMappingExists(Namespace namespace)
  {
    return mNSBuilder.doesNamespaceExists(namespace);
  }
  
  @Override
  public boolean hasChanges()
  {
    return mIsDirty;
  }
  
  public MSUsagesConfigBuilder getMSUsagesConfigBuilder() 
  {
    return mMSUBuilder;
  }
    
  public NamespaceConfigBuilder getNamespaceConfigBuilder()
  {
    return mNSBuilder;
  }
  
  public boolean generateMetadataStoreExamples(Element mdsConfigElem)
  {
    // Returns false without touching mdsConfigElem when no example configs were saved; null
    // comments still go through together with the configs.
    MStoreConfigBuilder msBldr = new MStoreConfigBuilder();
    if (mExampleStoreConfigs != null)
    {
      return msBldr.addMetadataStoreExamples(mdsConfigElem, mExampleComments, 
                                             mExampleStoreConfigs);  
    }
    return false;
  }
  
  private boolean addNSStoreMapping(MetadataStoreUsageInfo msUsage,MetadataStore templateStore, 
                                 MetadataStoreConfig storeConfig, 
                                 ResourceName... resNameList)
      throws MDSConfigurationException
  {
    boolean nsAdded = false;
    // Each resource name becomes a namespace; an InvalidNamespaceException here or later is
    // rethrown unchecked as MDSRuntimeException.
    List<Namespace> nsList = new ArrayList<Namespace>(resNameList.length);
    try 
    {
      for (ResourceName name : resNameList)
      {
        nsList.add(ConfigBuilderUtils.createNamespace(name));
      }
       
       MetadataStoreUsage msu = null; //handle incremental additions or removals
       // With no usages section yet there is nothing to reuse or scan, so msu stays null and the
       // counter keeps its value.
       PersistenceConfigType.MetadataStoreUsages msUsages = mPConfig.getMetadataStoreUsages();
       if (msUsages != null)  
       {  
         if (templateStore != null)
         {
           // Looks for an existing usage whose store equals the requested one, so repeated
           // mappings to the same store share one usage.
           msu = findMetadataStoreUsage(msUsages, templateStore);
         }
         else
         {
           msu = findMetadataStoreUsage(msUsages, storeConfig);
         }
         // Seeded once from the existing ids, then only incremented, so ids generated here keep
         // growing. Example: existing ids mstore-usage_2 and mstore-usage_5 seed 5, and the next
         // generated id is mstore-usage_6.
         if (mMSUsageCounter == 0)
         {
           mMSUsageCounter = findMaxMSUsageCounter(msUsages);
         }
       }
       String msuID = null;
       if (msu == null)
       {
         // A caller-supplied id is used only when no matching usage exists; a matching usage's own
         // id takes precedence.
         if (msUsage.getId() == null)
         {
           msuID = MSU_PREFIX + ++mMSUsageCounter;
         }
         else
         {
           msuID = msUsage.getId();
         }
       }
       else //msu was already available for a specified MS. Use existing id
       {
         msuID = msu.getId();
       }
      
       // Namespaces go in first; the usage is created only if addNamespaces reports an addition,
       // so a call that adds nothing creates no usage.
       nsAdded = addNamespaces(nsList, msuID);
       boolean msuAdded = false;
       if ((nsAdded) && (msu == null))
       {
         MetadataStoreUsageInfo newMSUsage = msUsage;
         // When msuID is not the caller's id object, a copy of the caller's info is built with
         // msuID, keeping its deploy-target and default-cust-store flags.
         if (msuID != msUsage.getId())
         {
           newMSUsage = new MetadataStoreUsageInfo(msUsage.isDeployTarget(),
                                                 msUsage.isDefaultCustStore(),
                                                 msuID);
         }
         if (templateStore != null)
         {
           // force is always true on this path, whichever store form was given.
           msuAdded = mMSUBuilder.addMetadataStoreUsage(newMSUsage, 
                                                      templateStore, null, 
                                                      true); //force add           
         }
         else
         {
           msuAdded = mMSUBuilder.addMetadataStoreUsage(newMSUsage, 
                                                      null, storeConfig, 
                                                      true); //force add           

         }
       }
       // Either change marks the builder dirty, but the return value reports only whether
       // namespaces were added, not whether a usage was created.
       setDirty(nsAdded | msuAdded
              );
       return nsAdded;
     } 
     catch (InvalidNamespaceException nsEx) 
     {
       throw new MDSRuntimeException(nsEx);//shouldnt happen now
     }
  }
  
  /**
   * Returns the first usage, in list order, whose store compares equal to the template store, or
   * null if none does.
   */
  private MetadataStoreUsage findMetadataStoreUsage(PersistenceConfigType.MetadataStoreUsages usages, 
                                                    MetadataStore templateStore)
  {
    List<MetadataStoreUsage> msuList = usages.getMetadataStoreUsage();
    for (MetadataStoreUsage msu : msuList)
    {
      MetadataStoreType store = msu.getMetadataStore();
      if (ConfigBuilderUtils.compareMetadataStores(mPConfigElem, store, templateStore, null))
      {
        return msu;
      }
    }
    return null;
  }

  /**
   * Same scan as the template-store form, comparing against a store config instead.
   */
  private MetadataStoreUsage findMetadataStoreUsage(PersistenceConfigType.MetadataStoreUsages usages, 
                                                    MetadataStoreConfig storeConfig)
  {
    List<MetadataStoreUsage> msuList = usages.getMetadataStoreUsage();
    for (MetadataStoreUsage msu : msuList)
    {
      MetadataStoreType store = msu.getMetadataStore();
      if (ConfigBuilderUtils.compareMetadataStores(mPConfigElem, store, 
                                                    null, storeConfig))
      {
        return msu;
      }
    }
    return null;
  }
  
  /**
   * Only ids starting with the prefix count. The text after the prefix length must be an integer, or
   * Integer.parseInt throws NumberFormatException. With no such ids the result is 0.
   */
  private int findMaxMSUsageCounter(PersistenceConfigType.MetadataStoreUsages usages)
  {
    int maxCounter = 0;
    List<MetadataStoreUsage> msuList = usages.getMetadataStoreUsage();
    for (MetadataStoreUsage msu : msuList)
    {
      String msuId = msu.getId();
      // An index of 0 means the id begins with the prefix; an id such as x_mstore-usage_1 gives a
      // positive index and is skipped.
      int i = msuId.indexOf(MSU_PREFIX);
      if (i == 0) //starts with the prefix
      {
        String suffix = msuId.substring(MSU_PREFIX.length());
        int counter = Integer.parseInt(suffix);
        if (counter > maxCounter)
        {
          maxCounter = counter;
        }
      }
    }
    return maxCounter;
  }
  
  private void setDirty(boolean configChanged)
  {
    if (configChanged) //true
    { 
      mIsDirty = configChanged;
    }
  }
  
  /**
   * Pairs a namespace with a usage id; equality needs both to match while the hash uses the
   * namespace alone, so equal pairs always hash alike.
   */
  private static class NamespaceUsage
  {
    private Namespace mNamespace;
    private String mMSUId; //not sure whether this will be a part of the key
    
    NamespaceUsage(Namespace ns, String msuId)
    {
      mNamespace = ns;
      mMSUId = msuId;
    }
    
    Namespace getNamespace()
    {
      return mNamespace;
    }
    
    String getMSUId()
    {
      return mMSUId;
    }
    
    @Override
    public int hashCode()
    {
      return mNamespace.hashCode(); //not sure whether necessary
    }
    
    @Override
    public boolean equals(Object obj) 
    {
      if(this == obj)
      {
        return true;
      }
      if(!(obj instanceof NamespaceUsage))
      {
        return false;
      }
      NamespaceUsage other = (NamespaceUsage)obj;

      return mNamespace.equals(other.mNamespace) && mMSUId.equals(other.mMSUId);
    }
  }
}
