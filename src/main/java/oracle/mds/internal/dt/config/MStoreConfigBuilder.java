/*
 * Turns metadata store settings into JAXB metadata-store elements, and writes sample store
 * configurations into a DOM config document as XML comments. One builder copies the name/value
 * pairs of a MetadataStoreConfig. The other reads the live settings of a file, database or URL
 * store object through a helper for each store type. For database stores with an active IDE
 * workspace, the password goes to ConfigBuilderUtils and is not written as a property; otherwise a
 * message is logged and the password stays in the element. The example path removes earlier
 * example comments first, so repeated calls replace them rather than pile up.
 */
package oracle.mds.internal.dt.config;

import java.util.Map;
import java.util.Set;

import oracle.ide.Ide;
import oracle.ide.model.Workspace;
import oracle.mds.config.MDSConfigurationException;
import oracle.mds.config.MetadataStoreConfig;
import oracle.mds.dt.resource.ExceptionArb;
import oracle.mds.internal.config.jaxb.MetadataStoreType;
import oracle.mds.internal.config.jaxb.PropertyType;
import oracle.mds.internal.dt.MDSDTLogger;
import oracle.mds.internal.persistence.db.DatabaseContext;
import oracle.mds.internal.persistence.db.JDBCContextImpl;
import oracle.mds.internal.persistence.db.JNDIContextImpl;
import oracle.mds.internal.persistence.file.URLMetadataStore;
import oracle.mds.internal.util.FileUtils;
import oracle.mds.persistence.MetadataStore;
import oracle.mds.persistence.stores.db.DBMetadataStore;
import oracle.mds.persistence.stores.file.FileMetadataStore;

import org.w3c.dom.Comment;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Builds metadata store configuration.
 */
class MStoreConfigBuilder 
{

  
  /**
   * Marker at the start of every example comment. deleteStoreExamples finds old examples by this
   * exact text at the start of the trimmed comment data, so changing it leaves examples written
   * with the old text in place.
   */
  private static final String EXAMPLE_PREFIX = "Example :";
  /**
   * Create a super set of metadata store properties/attributes as JAXB elements.
   * 
   * @param storeConfig The given metadata store configuration information.
   * 
   * @return The JAXB metadata store element.
   */
  MetadataStoreType createMetadataStoreConfig(MetadataStoreConfig storeConfig) throws MDSConfigurationException 
  {
    // Each map entry becomes one PropertyType, added in the order the config's map iterates.
    MetadataStoreType  jaxbMStore = new MetadataStoreType();
    String             clsName    = storeConfig.getClassName();
    
    jaxbMStore.setClassName(clsName);
    
    Map<String, String>                      props    = storeConfig.getProperties();
    Set<Map.Entry<String, String>>           entries  = props.entrySet();

    for (Map.Entry<String, String> entry : entries) 
    {
        String       propName = entry.getKey();
            
          // Only the jdbc-password entry of a DBMetadataStore config is treated specially. For
          // example, with jdbc-userid=app, jdbc-url=u and jdbc-password=p and an open workspace,
          // the element gets only jdbc-userid and jdbc-url, and p is passed to saveDBStorePassword
          // together with app and u.
          if ((clsName.equals(DBMetadataStore.class.getName())) && 
              (propName.equals("jdbc-password")))
          {
            Workspace curApp = Ide.getActiveWorkspace();
            if (curApp != null)
            {
              String uname = props.get("jdbc-userid");
              String pswd = props.get("jdbc-password");
              String url = props.get("jdbc-url");
              
              ConfigBuilderUtils.saveDBStorePassword(uname, url, pswd);// Store under secure store
              // Skipping the add here is what keeps the password out of the generated element.
              continue;
            }
            else
            {
              // With no active workspace, PASSWD_SAVED_CLEAR is logged and control falls through,
              // so the password is added below like any other property.
              String msg = ExceptionArb.getString(ExceptionArb.PASSWD_SAVED_CLEAR);
              MDSDTLogger.log(msg);
            }
          }
            
          PropertyType prop = new PropertyType();
          
          prop.setName(propName);
          prop.setValue(entry.getValue());
          jaxbMStore.getProperty().add(prop);
      }
    return jaxbMStore;
  }
  
  
  /**
   * Create a super set of metadata store properties/attributes as JAXB elements.
   * 
   * @param templateStore The given metadata store.
   * 
   * @return The JAXB metadata store element.
   */
  MetadataStoreType createMetadataStoreConfig(MetadataStore templateStore) throws MDSConfigurationException 
  {
    MetadataStoreType  mstore        = new MetadataStoreType();
    
    // The class name comes from the object's runtime class. A store that is none of the three
    // handled types gets only this class name and no properties.
    mstore.setClassName(templateStore.getClass().getName());
    
    if (templateStore instanceof FileMetadataStore)
    {
      configureFileMetadataStore(mstore, (FileMetadataStore)templateStore);
    }
    else if (templateStore instanceof DBMetadataStore)
    {
      configureDBMetadataStore(mstore, (DBMetadataStore)templateStore);
    }
    else if (templateStore instanceof URLMetadataStore)
    {
      configureURLMetadataStore(mstore, (URLMetadataStore) templateStore);
    }
     
    return mstore;
  }
  
  
  /**
   * This method is used to add the example store configuration to an existing 
   * metadata-store-usages element in the config document
   * 
   * 
   * @param mdsConfigElem DOM element for mds-config
   * @param storeConfigs Example store configurations to be added
   * 
   * @return true indicates the elements were added successfully
   *         false indicates the elements were not added
   */
  boolean addMetadataStoreExamples(Element mdsConfigElem, String[] comments, MetadataStoreConfig[] storeConfigs)
  {
    // Searches all descendants for metadata-store-usages in the MDS config namespace. Zero matches
    // or more than one leave the document untouched and return false.
    NodeList list = mdsConfigElem.getElementsByTagNameNS("http://xmlns.oracle.com/mds/config", 
                                                         "metadata-store-usages");
    if (list.getLength() == 1)
    {
      Node usages = list.item(0);

      // Clears old examples before appending, so calling this twice leaves one set of examples,
      // not two.
      deleteStoreExamples(usages);

      Document domDoc =  mdsConfigElem.getOwnerDocument();
      // comments[i] pairs with storeConfigs[i]; a null array or a null entry just drops the extra
      // text. Each comment reads " Example :" plus the optional text plus the XML snippet, and is
      // preceded by two newline text nodes.
      for(int i=0;i<storeConfigs.length;i++)
      {
        usages.appendChild(domDoc.createTextNode("\n"));
        
        StringBuffer buf = new StringBuffer(200);
        buf.append(" ").append(EXAMPLE_PREFIX);      
        
        if (comments != null && comments[i] != null)
          buf.append(comments[i]);
        
        buf.append(createExampleStoreConfig(storeConfigs[i]));
        usages.appendChild(domDoc.createTextNode("\n"));
        usages.appendChild(domDoc.createComment(buf.toString()));
      }
      // The trailing newline puts the closing tag of metadata-store-usages on its own line after
      // the last example.
      usages.appendChild(domDoc.createTextNode("\n"));
        return true;
      } 
    return false;
  }
  
  /**
   * Adds DBMetadataStore Properties to the given metaDataStore properties.
   * @param mstore the metadata store config as JAXB generated type.
   * @param templateStore DBMetadataStore metadata store object.
   * @throws MDSConfigurationException If error occurred during configuration.
   */
  private void configureDBMetadataStore(MetadataStoreType      mstore, 
                                        DBMetadataStore        templateStore) throws MDSConfigurationException
  {
      // Only JDBC and JNDI contexts add connection properties; any other context yields just
      // partition-name.
      DatabaseContext dbContext   = templateStore.getDatabaseContext();
      
      if (dbContext instanceof JDBCContextImpl)
      {
        JDBCContextImpl jdbcContext = (JDBCContextImpl) dbContext;
        
        // Properties are added in this order: jdbc-userid, jdbc-url, then jdbc-password only when
        // it is not saved elsewhere.
        String jdbcUserid  = (String) jdbcContext.getProperty(JDBCContextImpl.USER_NAME);
        PropertyType    prop       = new PropertyType();
        
        prop.setName("jdbc-userid");
        prop.setValue(jdbcUserid);
        mstore.getProperty().add(prop);
        
        String          jdbcUrl    = (String) jdbcContext.getProperty(JDBCContextImpl.URL);
        
        prop = new PropertyType();
        prop.setName("jdbc-url");
        prop.setValue(jdbcUrl);
        mstore.getProperty().add(prop);
        
        String jdbcPassword = (String) jdbcContext.getProperty(JDBCContextImpl.PASSWORD);
        
        // The same workspace rule as the config-based builder applies. With an active workspace
        // the password is saved through ConfigBuilderUtils and left out; without one, the message
        // is logged and jdbc-password is added.
        Workspace curApp = Ide.getActiveWorkspace();
        if (curApp != null)
        {
          ConfigBuilderUtils.saveDBStorePassword(jdbcUserid, jdbcUrl, jdbcPassword);// Store under secure store
        }
        else
        {
          String msg = ExceptionArb.getString(ExceptionArb.PASSWD_SAVED_CLEAR);
          MDSDTLogger.log(msg);
          
          prop = new PropertyType();
          prop.setName("jdbc-password");
          prop.setValue(jdbcPassword);
          mstore.getProperty().add(prop);
        }
        
        
      }
      else if (dbContext instanceof JNDIContextImpl)
      {
        JNDIContextImpl jndiContext = (JNDIContextImpl) dbContext;
        String jndiLocation = (String) jndiContext.getProperty(JNDIContextImpl.JNDI_LOCATION);
        
        PropertyType    prop = new PropertyType();
        
        prop.setName("jndi-datasource");
        prop.setValue(jndiLocation);
        mstore.getProperty().add(prop);
      }
      
      // partition-name is added for every database store even when it is null, unlike the file
      // store, which skips a null partition.
      String    partitionName = templateStore.getPartitionName();
      PropertyType    prop = new PropertyType();
      
      prop.setName("partition-name");
      prop.setValue(partitionName);
      mstore.getProperty().add(prop);
  }
 
  /**
   * Adds URLMetadataStore Properties to the given metaDataStore properties.
   * @param mstore the metadata store config as JAXB generated type.
   * @param templateStore URLMetadataStore metadata store object.
   */
  private void configureURLMetadataStore(MetadataStoreType      mstore, 
                                         URLMetadataStore        templateStore)
  {
      PropertyType    prop             = new PropertyType();
      
      prop.setName("url-map-file");
      // url-map-file is always added, even with a null value; write-dir is added only when
      // present.
      String mapFilePath = (String)templateStore.getProperty("url-map-file");
      prop.setValue(mapFilePath);
      mstore.getProperty().add(prop);
      
      String writeDir = (String) templateStore.getProperty("write-dir");
      if (writeDir != null)
      {
        prop             = new PropertyType();
        prop.setName("write-dir");
        prop.setValue(writeDir);
        mstore.getProperty().add(prop);
      }
  }
  
  /**
   * Adds FileMetaDataStore Properties to the given metaDataStore properties.
   * @param mstore the metadata store config as JAXB generated type.
   * @param templateStore FileMetaDataStore metadata store object.
   */
  private void configureFileMetadataStore(MetadataStoreType      mstore, 
                                          FileMetadataStore        templateStore)
  {
      PropertyType    prop             = new PropertyType();
      
      prop.setName("metadata-path");
      // The metadata-path string is produced by FileUtils from the store itself.
      prop.setValue(FileUtils.getMetadataPathAsString(templateStore));
      mstore.getProperty().add(prop);
      
      String partitionName = templateStore.getPartitionName();
      if(partitionName!=null)
      {
        prop             = new PropertyType();
        prop.setName("partition-name");
        prop.setValue(partitionName);
        mstore.getProperty().add(prop);
      }
  }
  
  
  private String  createExampleStoreConfig(MetadataStoreConfig storeConfig)
  {
    StringBuffer buf          = new StringBuffer(200);
    String       clsName      = storeConfig.getClassName();
    // The short name is the text after the last dot, so "a.b.DBMetadataStore" gives the id
    // "myDBMetadataStore". A name with no dot gives index -1 + 1 = 0, so the whole name is used.
    String       clsLName     = clsName.substring(clsName.lastIndexOf('.')+1);

    buf.append("\n<").append("metadata-store-usage");
    buf.append(" id=\"my").append(clsLName).append("\">\n");
    buf.append("  <").append("metadata-store");
    buf.append(" ").append("class-name").append("=\"");
    buf.append(clsName).append("\">\n");
      
    // Keys and values are appended verbatim between double quotes, one property line per map
    // entry.
    Set<Map.Entry<String, String>> props = storeConfig.getProperties().entrySet();
    
    for (Map.Entry<String, String> prop : props)
    {
      buf.append("    <").append("property");
      buf.append(" ").append("name").append("=\"");
      buf.append(prop.getKey()).append("\" ");
      buf.append("value").append("=\"");
      buf.append(prop.getValue()).append("\"/>\n");
    }
    buf.append("  </").append("metadata-store").append(">\n");
    buf.append("</").append("metadata-store-usage").append(">\n");
    
    return buf.toString();
  }

  /**
   * Removes only child comments whose trimmed text starts with EXAMPLE_PREFIX and also contains
   * "metadata-store". Other comments, text and elements under the node are kept.
   */
  private void deleteStoreExamples(Node msUsagesElem)
  {
    NodeList nl = msUsagesElem.getChildNodes();
    for(int i=0;i<nl.getLength();i++)
    {
      if (nl.item(i) instanceof Comment)
      {
        Comment c        = (Comment)nl.item(i);
        String  comment  = c.getData().trim();
        
        if (comment.indexOf(EXAMPLE_PREFIX) == 0)
        {
          if (comment.indexOf("metadata-store") != -1)
          {
            msUsagesElem.removeChild(c);
          }
        }
      }
    }
  }
}
