package oracle.mds.internal.dt.config;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.Marshaller;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import oracle.adf.share.dt.AppConnContext;
import oracle.ide.Ide;
import oracle.ide.model.Workspace;
import oracle.mds.config.MDSConfigurationException;
import oracle.mds.config.MetadataStoreConfig;
import oracle.mds.exception.InvalidNamespaceException;
import oracle.mds.exception.MDSException;
import oracle.mds.exception.MDSRuntimeException;
import oracle.mds.internal.config.ConfigurationUtils;
import oracle.mds.internal.config.jaxb.MdsConfigType;
import oracle.mds.internal.config.jaxb.MetadataStoreType;
import oracle.mds.internal.config.jaxb.ObjectFactory;
import oracle.mds.internal.dt.IdeUtils;
import oracle.mds.internal.security.jps.JPSCredentialStoreHelper;
import oracle.mds.naming.Namespace;
import oracle.mds.naming.NamespaceRestriction;
import oracle.mds.naming.PackageName;
import oracle.mds.naming.ResourceName;
import oracle.mds.persistence.MetadataStore;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * MDS configuration builder utilities
 */
public final class ConfigBuilderUtils 
{
  
  /** 
   * Config change bean package name.  This could be determined by first finding 
   * a class in the bean package and then using its package name through 
   * reflection. However, any bean class is valid, so simply use one
   */
  private static String sConfigBeanPkg;

  /**
   * Construct a ConfigBuilderUtils object  
   */
  private ConfigBuilderUtils()
  {
    // Do nothing
  }

  /**
   * Get the config bean package name.
   * Cache the package name as it is known not to change in-process.
   * @return The config bean package
   */
  public static String getConfigBeanPkgName()
  {
    // The cached value is computed lazily with no locking; concurrent first calls may each compute
    // it, which only repeats the same lookup.
    if (sConfigBeanPkg == null)
      sConfigBeanPkg = ConfigurationUtils.getPackageName(MdsConfigType.class);

    return sConfigBeanPkg;
  }


  /**
   * Compare two MetadataStore config objects for equality. This is done by parsing
   * one of the configs and creating a MetadataStore object and comparing it with 
   * the other metadata store config
   * @param pConfigElem Config element
   * @param storeType Metadata store config bean
   * @param templateStore Metadata store instance obtained from the 
   * currently selected project
   * @param msConfig Current design time connection provided by the ConfigBuilder 
   * instance
   * @return true If the two metadata stores are same
   */
  public static boolean compareMetadataStores(Element pConfigElem,
                                             MetadataStoreType storeType, 
                                             MetadataStore templateStore,
                                             MetadataStoreConfig msConfig)
  {          
    // A missing store bean can never match, so this returns false without building anything.
    if (storeType == null)
    {
      return false;
    }
    
    try
    {  
      JAXBContext jaxbContext = null;
      String beanPkgName      = ConfigurationUtils.getPackageName(MdsConfigType.class);
      jaxbContext             = JAXBContext.newInstance(beanPkgName);
      Marshaller marshaller   = jaxbContext.createMarshaller();
      ObjectFactory factory   = new ObjectFactory();
      JAXBElement<MetadataStoreType> elem = factory.createMetadataStore(storeType);
      DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
      // The JAXB beans carry XML namespaces, so the target document must be namespace aware for
      // the marshalled element to keep them.
      dbf.setNamespaceAware(true);
      DocumentBuilder db      = dbf.newDocumentBuilder();
      Document doc            = db.newDocument();
      // Copying the source document URI lets the store configuration resolve relative paths the
      // same way the original config file would.
      if (pConfigElem != null)
      {
        String srcURI = pConfigElem.getOwnerDocument().getDocumentURI();
        doc.setDocumentURI(srcURI);      
      }
      marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
      marshaller.marshal(elem, doc);

      // The marshalled metadata-store element becomes the document element, so it is handed
      // straight to MetadataStoreConfig.
      MetadataStoreConfig storeConfig = new MetadataStoreConfig(doc.getDocumentElement());
      MetadataStore store = null;
      
      try 
      {
        store = MetadataStore.create(storeConfig);
      }
      catch (MDSException mdsEx)
      {
        // A store that cannot be created from this config is treated as different rather than as
        // an error.
        return false;
      }
      // Check if the current selected store and target store are equal
      if (templateStore != null)
      {      
        // The template store takes precedence; msConfig is only consulted when no template is
        // given.
        return templateStore.equals(store);
      }
      else
      {
        MetadataStore targetStore = MetadataStore.create(msConfig);
        return targetStore.equals(store);              
      } 
    }
    catch (Exception ex)
    {
      // Any other failure, including one from creating the store for msConfig, is rethrown
      // unchecked as MDSRuntimeException.
      throw new MDSRuntimeException(ex);
    }       
  }

  /**
   * Create a namespace instance
   *
   * @param resName Resource name
   * @return Namespace the namespace instance
   * @throws InvalidNamespaceException
   */
  public static Namespace createNamespace(ResourceName resName) 
    throws InvalidNamespaceException 
  {
    // A PackageName is already a package, so its absolute name is the namespace; any other
    // resource uses its containing package.
    String ns = (resName instanceof PackageName) ? resName.getAbsoluteName() :
                                                   resName.getPackageName();

    return createNamespace(ns);             
  }

  /**
   * Create a namespace instance
   *
   * @param pkgName package name
   * @return Namespace the namespace instance
   * @throws InvalidNamespaceException
   */
  public static Namespace createNamespace(String pkgName)
     throws InvalidNamespaceException
  {
    return createNamespace(pkgName, false);
  }

  /**
   * Create a namespace instance
   *
   * @param pkgName package name
   * @param withBaseCustRestriction If true then restriction is either base 
   * or cust. Otherwise the default behaviour is to create a namespace instance
   * with no restriction, if package name doesn't contain the /mdssys/cust/ section. 
   * @return Namespace the namespace instance
   * @throws InvalidNamespaceException
   */
  public static Namespace createNamespace(String pkgName, boolean withBaseCustRestriction)
     throws InvalidNamespaceException
  {
    Namespace namespace = null;
    String tempName = pkgName;
    
    // A trailing slash is added only for the search, so that a name ending in "/mdssys/cust" still
    // matches; the namespace value itself is cut from the unmodified pkgName.
    if (!pkgName.endsWith("/"))
      tempName = pkgName + "/";
      
    // Both markers are searched for, but the customization marker is checked first, so it wins
    // when both are present.
    int custIndex = tempName.indexOf("/mdssys/cust/");
    int mdxIndex =  tempName.indexOf("/mdssys/mdx/");

    if (custIndex != -1) // cust section exists
    {        
      // For example "/oracle/apps/mdssys/cust/site" yields namespace "/oracle/apps" restricted to
      // customizations.
      String ns = getNamespaceValue(pkgName, custIndex);
      namespace = Namespace.create(ns, NamespaceRestriction.CUSTOMIZATIONS);
    }
    else if (mdxIndex == -1 && !withBaseCustRestriction)
      namespace = Namespace.create(pkgName);

    else
    {
      // With no mdx marker and the flag set, the whole package name becomes a base-restricted
      // namespace.
      String ns = pkgName;
      
      if (mdxIndex != -1)
        ns = getNamespaceValue(pkgName, mdxIndex);     
    
      namespace = Namespace.create(ns, NamespaceRestriction.BASE);        
    }

    return namespace;
  }
  
  /**
   * Save the DB metadata store password in adf-config.xml file using JPS credential store
   *
   * @param userName User name
   * @param jdbcUrl JDBC URL
   * @param password Database password
   * @throws MDSConfigurationException
   */
  public static void saveDBStorePassword(String userName, 
                                         String jdbcUrl, 
                                         String password)
    throws MDSConfigurationException
  {
    // With no active workspace there is no application to hold the credential, so nothing is
    // stored and no error is raised.
    Workspace curApp = Ide.getActiveWorkspace();
    
    if (curApp != null)
    {
      try 
      {
        AppConnContext ctx = AppConnContext.getInstance();
        ctx.setCurrentWorkspace(curApp);
        // The adf-config file is created or updated first so that its URL exists before the
        // credential store helper is opened on it.
        ctx.createOrUpdateADFConfigFile();        
        URL adfConfigURL = IdeUtils.getApplicationAdfConfig(curApp);
        
        JPSCredentialStoreHelper csh = new JPSCredentialStoreHelper(adfConfigURL);        
        csh.storePassword(userName, jdbcUrl, password);
      }  
      catch(MDSException mdsEx)
      {
        throw new MDSConfigurationException(mdsEx);        
      }
      catch (Exception ex)
      {
        throw new MDSConfigurationException(ex);
      }
    }
  }

  /**
   * Remove the password property from the metadata stores of the metadata
   * store usages given by the config list.
   *
   * @param mdsConfigElem mds config element
   * @param mscList Metadata store config list
   */
  public static void removeDBStorePasswordProperty(Element mdsConfigElem,
                                                   List<MetadataStoreConfig> mscList)
  {
    // Each config is expected to carry its usage id under the "msu-id" property; a missing one
    // adds null and matches no element.
    List<String> msuIds = new ArrayList<String>(mscList.size());
    
    for (MetadataStoreConfig msc : mscList)
    {
      msuIds.add(msc.getProperties().get("msu-id"));
    }
    
    NodeList nl = 
      mdsConfigElem.getElementsByTagNameNS("http://xmlns.oracle.com/mds/config", "metadata-store-usages");      
    
    // Without a metadata-store-usages element there are no passwords to remove.
    if (nl.getLength() == 0) return;
    
    Element msUsages = (Element)nl.item(0);      
    NodeList msUsageList = 
      msUsages.getElementsByTagNameNS("http://xmlns.oracle.com/mds/config", 
                                                       "metadata-store-usage");
    
    for (int i = 0; i < msUsageList.getLength(); i++)
    {
      Element msu = (Element)msUsageList.item(i);
      String msuId = msu.getAttribute("id");
      
      // Only usages named in mscList are touched; other usages keep their password property.
      if (msuIds.contains(msuId)) removePasswordProperty(msu);
    }       
  }

  /**
   * Returns the part of pkgName before the marker; a marker at index 0 gives the root namespace
   * "/", since the prefix would be empty.
   */
  private static String getNamespaceValue(String pkgName, int spclIndex)
  {
    String ns = null;
    
    if (spclIndex == 0)
      ns = "/";
    else          
      ns = pkgName.substring(0, spclIndex);         
    
    return ns;
  }
  
  /**
   * Remove password property 
   * @param msu Metadata store usage element
   */
  private static void removePasswordProperty(Element msu)
  {
    NodeList storesList = 
      msu.getElementsByTagNameNS("http://xmlns.oracle.com/mds/config", "metadata-store");  
    
    // Only a usage with exactly one metadata-store element is changed; zero or several leave it
    // untouched.
    if (storesList.getLength() == 1)
    {
      // There should be one element
      Element store = (Element)storesList.item(0);
      NodeList props = store.getElementsByTagNameNS("http://xmlns.oracle.com/mds/config",
                                                             "property");
      
      for (int i = 0; i < props.getLength(); i++)
      {
        Element prop = (Element)props.item(i);
        String nm = prop.getAttribute("name");
        
        if (nm.equals("jdbc-password"))
        {
          // The property list is live, so removing an element shifts later items down and the one
          // that follows a removed password is skipped by the loop.
          store.removeChild(prop);
        }
      }
    }
  }
}
