/*
 * Maintains the metadata-namespaces section of a JAXB persistence config, which maps namespace
 * paths, each with an optional BASE or CUSTOMIZATIONS restriction, to metadata store usage IDs.
 * addNamespaces first reduces its input so that no kept namespace includes another. It then checks
 * each one against every existing mapping through validateAddNS, and appends a NamespaceElem only
 * when no existing namespace already covers it. A lazily built list of NamespaceUsage pairs
 * mirrors the config's namespace elements: the query methods build it on first use, and the add
 * and delete paths update it alongside the JAXB list. Store-usage or restriction conflicts surface
 * as MDSConfigurationException, and invalid namespaces read from the config are wrapped in
 * MDSRuntimeException.
 */
package oracle.mds.internal.dt.config;

import java.util.ArrayList;
import java.util.List;

import oracle.mds.config.MDSConfigurationException;
import oracle.mds.dt.resource.PackagingArb;
import oracle.mds.exception.InvalidNamespaceException;
import oracle.mds.exception.MDSExceptionKey;
import oracle.mds.exception.MDSRuntimeException;
import oracle.mds.internal.config.jaxb.NamespaceElem;
import oracle.mds.internal.config.jaxb.PersistenceConfigType;
import oracle.mds.internal.config.jaxb.RestrictionType;
import oracle.mds.naming.Namespace;
import oracle.mds.naming.NamespaceRestriction;

/**
 * The constructor only keeps the config; the namespace section is read lazily by each method.
 */
public class NamespaceConfigBuilder 
{
  /**
   * Changed in place: adding may attach a new metadata-namespaces element, and deleting removes
   * elements from its list.
   */
  private PersistenceConfigType mPConfig;

  /**
   * Stays null until first needed, and is set back to null if building it from the config fails,
   * so the next call retries.
   */
  private List<NamespaceUsage>   mNSUsageList;
  
  public NamespaceConfigBuilder(PersistenceConfigType pConfig) 
  {
    mPConfig = pConfig;
  }
    
  public boolean addNamespaces(List<Namespace> namespaceList, 
                               String          metadataStoreUsageId, 
                               String          packageType) throws MDSConfigurationException
  {
    boolean isNSAdded = false;

    // Filter out parent/child namespaces
    List<Namespace> finalNSList = new ArrayList<Namespace>();
    
    // Drops duplicates and any namespace covered by one already kept, and lets a new namespace
    // evict kept ones it covers. With input [C, P] where P includes C, P removes C and only P
    // survives; with [P, C], C is skipped.
    for(Namespace curNamespace : namespaceList)
    {
      boolean containsParentNS = false;
      
      if (!finalNSList.contains(curNamespace))
      {
        for(Namespace existingNS : finalNSList)
        {
          if (existingNS.includes(curNamespace))
          {
            containsParentNS = true;
            break;
          }
        }
        if (!containsParentNS)
        {
          // The loop runs backwards so removing index i does not shift entries that have not been
          // visited yet.
          for (int i = finalNSList.size() - 1; i >= 0; i--)
          {
            Namespace existingNS = finalNSList.get(i);
            if (curNamespace.includes(existingNS))
            {
              finalNSList.remove(i);
            }
          }
          finalNSList.add(curNamespace);
        }
      }
    }
    
    try
    {
      // Survivors are validated and added one at a time, so a conflict thrown partway leaves the
      // earlier survivors already written to the config.
      for(Namespace curNamespace : finalNSList)
      {
        if (addNamespace(curNamespace, metadataStoreUsageId, packageType))
        {
          isNSAdded = true;
        }
      }
    }
    catch(InvalidNamespaceException nsEx)
    {
      // InvalidNamespaceException becomes the unchecked MDSRuntimeException, while
      // MDSConfigurationException from conflicts propagates unchanged.
      throw new MDSRuntimeException(nsEx);
    }
    
    return isNSAdded;
  }
  
  /**
   * Deletes the specified namespace from this configuration
   * @param nsToDelete  The namespace to be removed
   * 
   * @return The MSU which was mapped to the namepsace that has been deleted.
   */
  public String deleteNamespace(Namespace nsToDelete)
  {
    // A config without a namespaces section has nothing to delete, so null is returned.
    PersistenceConfigType.MetadataNamespaces nsesType = mPConfig.getMetadataNamespaces();
    if (nsesType == null) return null;
    List nsConfigElemList = nsesType.getNamespace();
    String msuIDToDelete = null;
    
    try
    {
      // Each element is rebuilt as a Namespace (path plus restriction) and compared with
      // nsToDelete. The i-- after removal revisits slot i, which now holds the next element. If
      // several elements match, all are removed and the usage ID of the last one is returned.
      for (int i = 0; i < nsConfigElemList.size(); i++)
      {
        NamespaceElem curNS = (NamespaceElem)nsConfigElemList.get(i);
        Namespace existingNS = getNamespace(curNS);
        
        if (nsToDelete.equals(existingNS))
        {
          msuIDToDelete = curNS.getMetadataStoreUsage();
          nsConfigElemList.remove(i--);
          // Next, remove it from namespace list...
          NamespaceUsage nsu = new NamespaceUsage(existingNS, msuIDToDelete);
          
          // The cache is touched only if it was already built. Removal matches on both namespace
          // and usage ID through NamespaceUsage.equals.
          if (mNSUsageList != null)
          {
            mNSUsageList.remove(nsu);
          }
            
        }
      }
    }
    catch(InvalidNamespaceException ex)
    {
      throw new MDSRuntimeException(ex);
    }
    
    return msuIDToDelete;
  }
  
  /**
   * Check if the given namespace exists
   * @param namespace
   * 
   * @return true if the namesapce exists. false otherwise.
   */
  public boolean doesNamespaceExists(Namespace namespace)
  {
    // Builds the cache on first use; an invalid namespace in the config fails as in the other
    // methods.
    populateExistingNSList();
    
    // The list is non-null here because populateExistingNSList either builds it or throws.
    for(NamespaceUsage existingNSUsage : mNSUsageList)
    {
      if (namespace.equals(existingNSUsage.getNamespace()))
      {
           return true;
      }
    }
    
    return false;
  }
  
  /**
   * Returns the full list of namespaces mapped to the specified MSU.
   * @param msuID The ID for the MetadataStoreUsage / MetadataStore pair
   * 
   * @return A list of namespaces that have been mapped to the specified metadata store usage id
   */
  public List<Namespace> getNamespaces(String msuID)
  {
    populateExistingNSList();
    List<Namespace> nsList = new ArrayList<Namespace>();
    
    for (NamespaceUsage nsu : mNSUsageList)
    {
      // Usage IDs are matched by exact string equality; when there is no match, the result is an
      // empty list rather than null.
      if (nsu.getMSUId().equals(msuID))
      {
        nsList.add(nsu.getNamespace());
      }
    }
    
    return nsList;
  }
  
  /**
   * Check if the given MSU is used
   * @param msuID The ID for the MetadataStoreUsage / MetadataStore pair
   * 
   * @return boolean value indicating if the msuId is used.
   */
  public boolean isMSUsageUsed(String msuID)
  {
    populateExistingNSList();
    
    for (NamespaceUsage nsu : mNSUsageList)
    {
      if (nsu.getMSUId().equals(msuID))
      {
        return true;
      }
    }
    
    return false;
  }
  
  /**
   * Add a new Namespace.
   * 
   * @param namespaceToAdd The new namespace which has to be added.
   * 
   * @return boolean value indicating if the namespace has been successfully added or not.
   */
  private boolean addNamespace(Namespace namespaceToAdd, 
                               String           metadataStoreUsageId, 
                               String           packageType) throws MDSConfigurationException, 
                                                                    InvalidNamespaceException
  {
    // A missing namespaces section is created and attached, so the new element has a list to join.
    PersistenceConfigType.MetadataNamespaces nsesType = mPConfig.getMetadataNamespaces();
    if (nsesType == null)
    {
      nsesType = createNamespaces(mPConfig);
    }
    List nsList = nsesType.getNamespace();
    
    // The cache is built from the same JAXB list that will be appended to, which keeps the two
    // aligned.
    if (mNSUsageList == null)
    {
      populateExistingNSList(nsList);
    }
    
    boolean mappingExists = false;
    
    // Will have to validate the MSUId and the Restriction values, etc.
    for(NamespaceUsage existingNSUsage : mNSUsageList)
    {
      // Every existing mapping is checked, even after a covering one has been found, so a conflict
      // with any later mapping still throws. A true result means an existing namespace already
      // includes the new one under the same usage ID.
      boolean result = validateAddNS(existingNSUsage.getNamespace(), 
                                     existingNSUsage.getMSUId(), 
                                     namespaceToAdd,
                                     metadataStoreUsageId, 
                                     packageType);
      if (result)
      {
        mappingExists = true;                               
      }
    }
    // Nothing is written when an existing namespace covers the new one. When the new namespace
    // covers existing ones with the same usage ID, it is added alongside them rather than
    // replacing them.
    if (!mappingExists)
    {
      NamespaceElem nsType = new NamespaceElem();
      
      nsType.setPath(namespaceToAdd.getPath());
      nsType.setMetadataStoreUsage(metadataStoreUsageId);
      NamespaceRestriction restr = namespaceToAdd.getNamespaceRestriction();
      if (restr != null)
      {
        NamespaceElem.NamespaceRestriction nsRestr = new NamespaceElem.NamespaceRestriction();
        // Any restriction other than BASE is written as CUSTOMIZATIONS.
        if (restr.equals(NamespaceRestriction.BASE))
        {
          nsRestr.setType(RestrictionType.BASE);
        }
        else
        {
          nsRestr.setType(RestrictionType.CUSTOMIZATIONS);
        }
        nsType.setNamespaceRestriction(nsRestr);
      }
      nsList.add(nsType);
      // Mirroring the addition in the cache lets later namespaces in the same addNamespaces call
      // be validated against it.
      mNSUsageList.add(new NamespaceUsage(namespaceToAdd, metadataStoreUsageId));
      
      return true;
    }
    
    return false;
  }
  
  /**
   * Entry point for the public queries; it builds the cache once and does nothing on later calls.
   */
  private void populateExistingNSList()
  {
    if (mNSUsageList == null)
    {
      try
      {
        List nsList = null;
        PersistenceConfigType.MetadataNamespaces nsesType = mPConfig.getMetadataNamespaces(); 
        if (nsesType != null)
        {
          nsList = nsesType.getNamespace();
        }
        populateExistingNSList(nsList);
      }
      catch (InvalidNamespaceException ex)
      {
        // Discards the partly filled list so later calls do not see an incomplete cache.
        mNSUsageList = null;
        throw new MDSRuntimeException(ex);
      }
    }
  }
  
  /**
   * Always replaces the cache with a fresh list; a null argument gives an empty cache.
   */
  private void populateExistingNSList(List nsConfigElemList) throws InvalidNamespaceException
  {
    mNSUsageList = new ArrayList<NamespaceUsage>();
    
    if (nsConfigElemList != null)
    {
      for(int i = 0; i < nsConfigElemList.size(); i++)
      {
        NamespaceElem curNS = (NamespaceElem)nsConfigElemList.get(i);
        Namespace existingNS = getNamespace(curNS);
        String msuID = curNS.getMetadataStoreUsage();
        mNSUsageList.add(new NamespaceUsage(existingNS, msuID));
      }
    }
  }
  
  private Namespace getNamespace(NamespaceElem nsElem) throws InvalidNamespaceException
  {
    NamespaceRestriction nsRestriction = null;
    
    if (nsElem.getNamespaceRestriction() != null)
    {
      // Only the exact values CUSTOMIZATIONS and BASE map to restrictions; any other value leaves
      // the namespace unrestricted.
      String restriction = nsElem.getNamespaceRestriction().getType().value();
      
      if ("CUSTOMIZATIONS".equals(restriction))
      {
        nsRestriction = NamespaceRestriction.CUSTOMIZATIONS;
      }
      else if ("BASE".equals(restriction))
      {
        nsRestriction = NamespaceRestriction.BASE;
      }
    }
    
    return Namespace.create(nsElem.getPath(), nsRestriction);
  }
  
  private boolean validateAddNS(
                  Namespace existingNS, String existingNSMSUsageId, 
                  Namespace newNS,      String newNSMSUsageId,
                  String packageType) 
                                  throws MDSConfigurationException, 
                                         InvalidNamespaceException
  {
    boolean nsMappingExistsAlready = false;
    
    // There are three cases. If the existing namespace covers the new one, the usage IDs must
    // match and the new one is redundant. If the new one covers the existing one, the IDs must
    // also match, but the new one is still added. If neither covers the other, the paths are
    // compared with restrictions ignored.
    if (existingNS.includes(newNS))
    {
      validateReposMatch(existingNS.getPath(), existingNSMSUsageId, newNS.getPath(), newNSMSUsageId, packageType);
      nsMappingExistsAlready = true;
    }
    else if (newNS.includes(existingNS))
    {
      validateReposMatch(existingNS.getPath(), existingNSMSUsageId, newNS.getPath(), newNSMSUsageId, packageType);        
    }
    else
    {
      // Take into account the restriction aspect, for the disjoint namespaces.
      Namespace pathOnlyNewNS = Namespace.create(newNS.getPath());
      Namespace pathOnlyExistingNS = Namespace.create(existingNS.getPath());
      
      // Catches cases where the paths nest but restriction blocks inclusion. For example, an
      // existing namespace restricted to BASE whose path covers an unrestricted new one is a
      // conflict. The reverse nesting is a conflict when only the new one is restricted. Other
      // combinations pass silently.
      if (pathOnlyExistingNS.includes(pathOnlyNewNS))
      {
        if (existingNS.getNamespaceRestriction() != null && 
            newNS.getNamespaceRestriction() == null)
        {
          raiseRestrConflictException(existingNS, existingNSMSUsageId, newNS, newNSMSUsageId);
        }
      }
      else if (pathOnlyNewNS.includes(pathOnlyExistingNS))
      {
        if (existingNS.getNamespaceRestriction() == null && 
            newNS.getNamespaceRestriction() != null)
        {
          raiseRestrConflictException(existingNS, existingNSMSUsageId, newNS, newNSMSUsageId);
        }
      }
    }
    
    return nsMappingExistsAlready;
  }

  private void raiseRestrConflictException(Namespace existingNS,      String existingNSMSUsageId, 
                                           Namespace newNS,           String newNSMSUsageId) 
                                                                              throws MDSConfigurationException
  {
    // A null restriction is shown as "NONE" in the message on both sides.
    String newNSRestr = newNS.getNamespaceRestriction() == null ? "NONE" :newNS.getNamespaceRestriction().toString();
    String existingNSRestr = existingNS.getNamespaceRestriction() == null ? "NONE" :existingNS.getNamespaceRestriction().toString();
    String msg = PackagingArb.format(PackagingArb.PACKAGING_NS_RESTR_CONFL,
                                     new Object[] { newNS.getPath(),      newNSRestr,     newNSMSUsageId,
                                                    existingNS.getPath(), existingNSRestr, existingNSMSUsageId} );
    throw new MDSConfigurationException(msg);
  }
  
  private void validateReposMatch(String existingNS, String existingNSMSUsageId, String newNS, String newNSMSUsageId, String packageType) 
                                                                        throws MDSConfigurationException
  {
    // Equal usage IDs never conflict. packageType "OTHERS" produces the generic CONFIG_NS_CONFL
    // error; any other package type produces a packaging message that includes that type.
    if (!existingNSMSUsageId.equals(newNSMSUsageId))
    {
      if (packageType.equals("OTHERS"))
      {
        String[] params = { newNS,      newNSMSUsageId, existingNS,     existingNSMSUsageId};
        throw new MDSConfigurationException(MDSExceptionKey.CONFIG_NS_CONFL, params);
      }
      else
      {
        String msg = PackagingArb.format(PackagingArb.PACKAGING_NS_CONFL,
                                         new Object[] { newNS, newNSMSUsageId, packageType, existingNS, existingNSMSUsageId} );
        throw new MDSConfigurationException(msg);
      }
    }    
  }

  // Creates the metadata namespaces element and attaches it to the config
  private PersistenceConfigType.MetadataNamespaces createNamespaces(PersistenceConfigType pConfig)
  {
    PersistenceConfigType.MetadataNamespaces nsesType = 
          new PersistenceConfigType.MetadataNamespaces();

    pConfig.setMetadataNamespaces(nsesType);
    return nsesType;
  }
  
  /**
   * Pairs one namespace with its store usage ID. hashCode uses only the namespace, which stays
   * consistent with equals because equal pairs always have equal namespaces.
   */
  private static class NamespaceUsage
  {
    private Namespace mNamespace;
    private String    mMSUId;
    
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
    
    public boolean equals(Object obj)
    {
      if (this == obj)
        return true;

      if (!(obj instanceof NamespaceUsage))
        return false;

      NamespaceUsage other = (NamespaceUsage) obj;

      return (mNamespace.equals(other.mNamespace) && mMSUId.equals(other.mMSUId));
    }
    
    public int hashCode()
    {
      return mNamespace.hashCode();
    }
  }
}
