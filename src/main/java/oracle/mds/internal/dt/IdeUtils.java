package oracle.mds.internal.dt;

import java.io.IOException;
import java.net.URL;
import java.text.MessageFormat;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.SwingUtilities;

import oracle.bali.xml.addin.XMLSourceNode;
import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.model.ContentSet;
import oracle.ide.model.ElementAttributes;
import oracle.ide.model.Node;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.Project;
import oracle.ide.model.ProjectContent;
import oracle.ide.model.TextNode;
import oracle.ide.model.Workspace;
import oracle.ide.net.JarUtil;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
import oracle.ide.net.URLPath;
import oracle.ide.resource.IdeArb;
import oracle.javatools.buffer.TextBuffer;
import oracle.javatools.data.HashStructure;
import oracle.javatools.dialogs.MessageDialog;
import oracle.jdeveloper.java.JavaManager;
import oracle.jdeveloper.model.ApplicationContent;
import oracle.jdeveloper.model.PathsConfiguration;
import oracle.mds.config.CustConfig;
import oracle.mds.config.MDSConfigurationException;
import oracle.mds.core.MDSSession;
import oracle.mds.cust.CustClassList;
import oracle.mds.cust.CustomizationClass;
import oracle.mds.dt.resource.CustRes;
import oracle.mds.dt.resource.ExceptionArb;
import oracle.mds.internal.cust.CustomizationUtils;
import oracle.mds.internal.dt.cust.GenericCC;
import oracle.mds.internal.dt.ide.MDSLibraryCustCSProvider;
import oracle.mds.internal.dt.ide.MDSSessionFactory;
import oracle.mds.internal.dt.ide.MDSWorkspaceProperties;
import oracle.mds.internal.dt.util.NodeMetadataStoreUtil;
import oracle.mds.internal.dt.util.URLUtil;
import oracle.mds.internal.util.NamingUtil;
import oracle.mds.naming.DocumentName;
import oracle.mds.naming.MOName;
import oracle.mds.naming.ReferenceException;

/**
 * Helper class providing IDE related utility methods.
 */
public final class IdeUtils {

  /**
   * Utility holder with only static members, so the constructor is private and the class is never
   * instantiated.
   */
  private IdeUtils() {
    super();
  }

  /**
   * Returns the Java name of an application.
   * The Java name is the short label with any extension after the last dot
   * removed.
   * If the incoming app is <code>null</code>, the method returns an empty string.
   * @param app - Application to be stripped of the suffix.
   * @return String without the suffix.
   */
  public static String getApplicationName (Workspace app) {
    // A null workspace yields the empty string rather than null, so callers can concatenate
    // without a null check.
    String appName = "";
    if ( app != null ) {
      appName = app.getShortLabel();
      // Only the last dot is cut, so "My.App.jws" becomes "My.App"; a label without a dot is
      // returned unchanged.
      int index = appName.lastIndexOf(".");
      
      if (index != -1) {
        appName = appName.substring(0, index);
      }
    }
    return appName;
  }
  
  /**
   * Gets Application's adf-config.xml URL
   * @param ideContext context
   * @return URL of  adf-config.xml in the application
   */
  public static URL getApplicationAdfConfig(Context ideContext) {
    URL adfConfigURL = null;
    
    if( ideContext != null ) {
      Workspace workspace = ideContext.getWorkspace();
      // A missing workspace is only logged; the overload below then receives null and returns
      // null, so no exception reaches the caller.
      if( workspace == null ) {
          MDSDTLogger.log(ExceptionArb.NULL_WORKSPACE, null, null);
      }
      
      adfConfigURL = getApplicationAdfConfig(workspace);
    }
    
    return adfConfigURL;
  }
  
  /**
   * Returns the URL of the adf-config for the application.
   * @param workspace
   * @return the URL of the adf-config for the application.
   */
  public static URL getApplicationAdfConfig (Workspace workspace) {
    URL adfConfigURL = null;
    
    if( workspace != null ) {
      ApplicationContent appContent = ApplicationContent.getInstance(workspace);
      try {
        // The two-argument URL constructor resolves the file name against the META-INF URL, so
        // that URL must end with a slash for the file to land inside it.
        adfConfigURL = new URL(appContent.getMetaInfURL(), MDSDTConstants.ADF_CONFIG_FILE_NAME);
        adfConfigURL = URLUtil.checkURL(adfConfigURL);
      } catch (Exception ex) {
          // Any failure, including a rejected URL from checkURL, is logged with the intended path
          // and reported to the caller as null.
          MDSDTLogger.log(ExceptionArb.ERROR_READING_APPCONFIG, 
                          appContent.getMetaInfURL() + "/" + MDSDTConstants.ADF_CONFIG_FILE_NAME, ex);
          adfConfigURL = null;
      }
    }
    return adfConfigURL;
  }
  
  /**
  * Gets the metadata archive entry name from the MDSName. Strips the leading '/'
  * @param mdsName name of the metadata object 
  * @return the metadata archive entry name
  */
 public static String getArchiveEntryNameFromMDSName(DocumentName mdsName) {
     // Absolute names start with '/', while archive entries must not, so "/a/b.xml" becomes
     // "a/b.xml".
     String entryName = mdsName.getAbsoluteName();
     if(entryName.startsWith("/")) {
       entryName = entryName.substring(1);
     }
     return entryName;
 }
 
 /**
  * Gets the URL of the workspace level customization layer values file 
  * @param workspace
  * @return the URL of the customization layer values file
  */
 public static URL getWorkspaceLevelLayersFile(Workspace workspace) {
   URL valsFileURL = null;
   if( workspace  != null) {
       ApplicationContent appContent = ApplicationContent.getInstance(workspace);
       // The "/../" climbs one level above the ADF source directory, giving a sibling path of the
       // form .mds/dt/customizationLayerValues/CustomizationLayerValues.xml.
       valsFileURL = URLFactory.newURL(appContent.getADFSourceURL(), "/../" +
               MDSDTConstants.WS_MDS_DIR + "/" + MDSDTConstants.WS_MDS_DT_DIR + "/" +
               MDSDTConstants.WS_CUST_LAYERVALS_DIR + "/" + MDSDTConstants.WS_CUST_LAYERVALS_FILENAME);
                 
   }
   return valsFileURL;
 }

 /**
  * Gets a Java manager built from the source and class paths of all projects
  * of the workspace.
  * @param ws workspace
  * @return JavaManager
  */
 public static JavaManager getJavaManager(Workspace ws){
    
   URLPath sourcePath = new URLPath();
   URLPath classPath = new URLPath();
    
   // The workspace must not be null; paths from every project are merged in project order, so
   // entries from earlier projects come first.
   Iterator<Project> projIt = ws.projects().iterator();
   while (projIt.hasNext()) {
     PathsConfiguration config =
       PathsConfiguration.getInstance(projIt.next());
     sourcePath.add(config.getSourcePath());
     classPath.add(config.getClassPath());
   }
    
   return JavaManager.getInstance(sourcePath, classPath);
 }
 
  /**
  * Gets the MDS metadata object name and the Metadata path
  * @param jdevContext context
  * @throws ReferenceException If the input URL is not a valid metadata store URL
  * @return an object array with document name as first element and metadata path as second
  */
 public static Object[] getMONameAndMetadataPath(JDevXmlContext jdevContext)
   throws ReferenceException {
   return IdeUtils.getMONameAndMetadataPath(jdevContext.getIdeDocument(), jdevContext.getProject());
 }

 /**
  * Gets the MDS metadata object name and the Metadata path
  * @param node source node
  * @param project project
  * @throws ReferenceException If the input URL is not a valid metadata store URL
  * @throws UnsupportedOperationException If either the metadata object name or Metadata path cannot be determined.
  * @return an object array with document name as first element and metadata path as second
  */
 public static Object[] getMONameAndMetadataPath(XMLSourceNode node, Project project)
   throws ReferenceException {
   URL nodeURL = node.getURL();
   
   if (project == null) {
       // With no project given, the active project is used for resolving relative paths.
       project = Ide.getActiveProject();
   }

   Object[] result = new Object[2];
   
   // For jar URLs the document name is the entry path with a leading '/', and the metadata path is
   // the jar file itself.
   if (URLUtil.isJarUrl(nodeURL)) {
     result[0] = DocumentName.create('/' + JarUtil.getJarEntry(nodeURL));
     result[1] = JarUtil.getJarFileURL(nodeURL).getFile();
   } else {
       ContentSet allContents =
                 ProjectContent.getInstance(project).getAllContents();
       String baseName = allContents.toRelativePath(nodeURL);
       if (baseName == null) {
         // A node outside every content root of the project has no relative name and cannot be
         // mapped to a document name.
         throw new UnsupportedOperationException(ExceptionArb.format(ExceptionArb.CANNOT_FIND_MONAME, node.getShortLabel()));
       }
       
       // This method resolves the names which are not necessarily relative to 
       // the OBJECTS_CONTEXT like (C:/Content/Oracle/Task1.task and should be mapped 
       // to /oracle/abc1/Task1.task).
      
       URL baseDir = URLFileSystem.getBaseParent(nodeURL, baseName);
       if (baseDir == null) {
           throw new UnsupportedOperationException(ExceptionArb.format(ExceptionArb.CANNOT_FIND_METADATAPATH, node.getShortLabel()));
       }
       // Index 0 is always the DocumentName and index 1 the metadata path string; callers cast by
       // position.
       result[0] = DocumentName.create('/' + baseName);
       result[1] = baseDir.getFile();
   }
   return result;
 }
 
   /**
      * Method to get customization layer values url. Looks for the customization
      * layer values file in the MDS_CUST_LAYER_VALUES_HOME directory first.
      * If not found looks into the product home directory.
      *
      * @return URL of the CustomizationLayersValues file. 
      */

   public static URL getCustLayersFile() {
     URL custLayerValuesURL = null;
     String custLayerHome = null;
     // The environment variable takes priority; if it is unset or the file is not found there, the
     // product home is tried next.
     custLayerHome = System.getenv(MDSDTConstants.MDS_CUST_LAYER_VALUES_HOME);
     custLayerValuesURL = URLUtil.getFileFromParentDir(custLayerHome, MDSDTConstants.CUST_VALS_FILE_NAME);
     if (custLayerValuesURL == null) {
       custLayerHome = Ide.getProductHomeDirectory();
       custLayerValuesURL = URLUtil.getFileFromParentDir(custLayerHome, MDSDTConstants.CUST_VALS_FILE_NAME);
     }
     // Both locations failed; this is only logged and the method returns null.
     if (custLayerValuesURL == null) {
       MDSDTLogger.log(ExceptionArb.ERROR_READING_CUSTVALS, MDSDTConstants.CUST_VALS_FILE_NAME,
                       null);
     }
     return custLayerValuesURL;
   }
  
 /**
  * This method returns the list of customization library URLs configured on an 
  * application workspace. A log message is added to Log page, once per
  * workspace, for each library that could not be found.
  * @param workspace - extension workspace
  * @return - List of URLs of customization library
  */  
  
  public static List<URL> getCustomizationLibraries(Workspace workspace) {
    // Get workspace level saved customization libraries for the application
    List<URL> custLibs = new MDSWorkspaceProperties(workspace).getCustomizationLibraries();
    Map wsProp = workspace.getTransientProperties();
    // The transient flag limits the missing-library check to once per open workspace; it is set
    // even when every library exists.
    if (!wsProp.containsKey(CUST_LIB_WARNING_INDEX)) {
      for (URL custLibURL : custLibs) {
        // If the library url is no longer available add info to the log 
        if (!URLFileSystem.exists(custLibURL)) {
          MDSDTLogger.log(ExceptionArb.format(ExceptionArb.CUST_LIB_WARNING,
                                              workspace.getShortLabel(),
                                              custLibURL.getFile()));
        }
      }
      wsProp.put(CUST_LIB_WARNING_INDEX, Boolean.TRUE);
    }
    return custLibs;
  }
  
  /**
   * This method returns the URL of the directory where library 
   * customization files associated with the project will be stored
   * @param project project
   * @return URL of the project's library customizations directory
   */
  public static URL getLibraryCustDirectory(Project project) {
    URL libCustDir = null;
    ContentSet mdsContentSet =
                ContentSet.getInstance(project, MDSLibraryCustCSProvider.MDS_CONTENT_SET_KEY);
    if(mdsContentSet != null) {
      // Only the first entry of the content set path is used as the customization directory.
      libCustDir = mdsContentSet.getURLPath().getFirstEntry();  
    }
    return libCustDir;

  }
  
  /**
   * Returns the tip customization XML Source Node for the base XML Source Node.
   * Or null if the base source node does not have a tip customization associated.
   * 
   * @param jdevXmlContext context of the base XMLSourceNode
   * @return XMLSourceNode
   */
  public static XMLSourceNode getTipCustNode(JDevXmlContext jdevXmlContext){
      return getTipCustNode(jdevXmlContext.getIdeDocument(), jdevXmlContext.getProject(), jdevXmlContext.getWorkspace());
  }  
  
  /**
   * Returns the tip customization XML Source Node for the base XML Source Node.
   * Or null if the base node does not have a tip customization associated.
   * @param baseNode - base XML Source Node
   * @param project - the project
   * @param workspace - the workspace
   * @return XMLSourceNode for the tip customization. Returns null if the base document is not customized or tip is deleted.
   */
  public static XMLSourceNode getTipCustNode(XMLSourceNode baseNode, Project project, Workspace workspace) {
      // The transient property caches the result so later calls skip the session and name lookup.
      XMLSourceNode custNode = getTipCustNodeFromTransProps(baseNode);
      
      // Found the custNode in transient property map. Return it;
      if (custNode != null) {
          return custNode;
      }
      
      Object[] obj = null;
      try {
          obj = IdeUtils.getMONameAndMetadataPath(baseNode, project);
      } catch (ReferenceException re) {
          MDSDTLogger.log(re.getLocalizedMessage());
          // A node that cannot be mapped to a document name has no customization; the caller only
          // sees null.
          return null;  
      } catch (UnsupportedOperationException ue) {
          return null;
      }

      DocumentName docName = (DocumentName) obj[0];

      // If not a metadata object then return null.
      if (docName == null || !docName.isMetadataObjectName()) {
          return null;
      }

      MOName moName = (MOName) docName;
  
      // Get the MDS session of the project
      MDSSessionFactory sessFactory = MDSSessionFactory.getInstance();
      MDSSession mdsSession;
      try {
        // The session is created if it does not exist yet, unlike getBaseSourceNode, which only
        // looks one up.
        mdsSession =
                sessFactory.getOrCreateMDSSession(workspace, project, true);
      } catch (MDSConfigurationException mce) {
        // Due to a bad configuration
        MDSDTLogger.log(mce.getLocalizedMessage());
        return null;
      }
      
      // Get the tip customization document name.
      DocumentName custDocName = getTipCustDocName(mdsSession, moName);
      
      if( custDocName != null){
        URL custURL = NodeMetadataStoreUtil.getURL(mdsSession, custDocName); 


        // A name is produced even when no customization was saved yet, so an absent file means the
        // base is not customized.
        if(custURL==null || !URLFileSystem.exists(custURL)){
          // Node does not exist.
          return null;
        }

        try {
            custNode =
                      (XMLSourceNode)NodeFactory.findOrCreate(custURL);
        } catch (IllegalAccessException e) {
          MDSDTLogger.log(e.getMessage());
          return null;
        } catch (InstantiationException e) {
          MDSDTLogger.log(e.getMessage());
          return null;
        }
      }
      
      if (custNode != null) {
          // Only the URL is cached, not the node; it is turned back into a node on the next
          // lookup.
          baseNode.getTransientProperties().put(MDSDTConstants.TIP_CUSTOMIZATION_NODE_INDEX, custNode.getURL());
      }
      
      return custNode;
  }
  
  /**
   * Returns the cached tip customization node of the given node, or null when none is recorded;
   * node creation failures are rethrown unchecked.
   */
  public static XMLSourceNode getTipCustNodeFromTransProps(XMLSourceNode node){
      Map transientProperties = node.getTransientProperties();
      URL custNodeURL = (URL)transientProperties.get(MDSDTConstants.TIP_CUSTOMIZATION_NODE_INDEX);
      if(custNodeURL != null){
          try {
              return (XMLSourceNode) NodeFactory.findOrCreate(custNodeURL);
          } catch (IllegalAccessException e) {
              throw new RuntimeException(e);
          } catch (InstantiationException e) {
              throw new RuntimeException(e);
          }
      }
      return null;
  }
  
  /**
   * Returns the base XML source node for the customization XML Source Node
   * 
   * @param custJdevXmlContext context of the tip customization XMLSourceNode
   * @return XMLSourceNode
   */
  public static XMLSourceNode getBaseSourceNode(JDevXmlContext custJdevXmlContext) {
      return getBaseSourceNode(custJdevXmlContext.getIdeDocument(), custJdevXmlContext.getProject());
  }  
  
  /**
   * Returns the base XML source node for the customization XML Source Node
   * 
   * @param custNode tip customization XMLSourceNode
   * @param project the project
   * @return XMLSourceNode, may be <code>null</code>
   */
  public static XMLSourceNode getBaseSourceNode(XMLSourceNode custNode, Project project) {

    MDSSession mdsSession;
    XMLSourceNode baseNode = null;
    URL baseURL = null;
    DocumentName custDocName;
    Object[] obj;

    try {
      obj = IdeUtils.getMONameAndMetadataPath(custNode, project);
    } catch (ReferenceException e) {
      MDSDTLogger.log(e.getLocalizedMessage());
      return null;
    } catch (UnsupportedOperationException ue) {
      return null;
    }

    custDocName = (DocumentName)obj[0];
    // Only customization document names can be mapped back to a base object; anything else yields
    // null.
    if (custDocName != null && custDocName.isCustomizationName()) {
      MOName baseMOName = null;
      try {
        baseMOName =
            NamingUtil.getBaseMONameFromDocumentName(custDocName);
      } catch (ReferenceException e) {
        MDSDTLogger.log(e.getLocalizedMessage());
        return null;
      }
      // An existing session is required here; without one the result is null.
      mdsSession = MDSSessionFactory.getInstance()
          .getMDSSession(project);
      if (mdsSession != null) {
        baseURL = NodeMetadataStoreUtil.getURL(mdsSession, baseMOName);
      }
    }

    if (baseURL != null) {

      try {
        baseNode =
            (XMLSourceNode)NodeFactory.findOrCreate(baseURL);
      } catch (IllegalAccessException e) {
        MDSDTLogger.log(e.getMessage());
        return null;
      } catch (InstantiationException e) {
        MDSDTLogger.log(e.getMessage());
        return null;
      }

    }
    return baseNode;
   }  

   /**
    * Marks the node dirty or non-dirty, temporarily lifting the read only
    * state of its text buffer if needed.
    * 
    * @param sourceNode - XMLSourceNode to be marked dirty
    * @param dirty if true mark node dirty otherwise mark non-dirty
    */
   public static void markDirty(XMLSourceNode sourceNode, boolean dirty) {
       TextBuffer textBuffer = sourceNode.acquireTextBuffer();
       if (textBuffer != null) {

           boolean readOnlyBuffer = textBuffer.isReadOnly();
           if (readOnlyBuffer) {
               // markDirty could fail on a read-only buffer, so the flag is lifted for the call.
               textBuffer.setReadOnly(false);
           }

           try {
               sourceNode.markDirty(dirty);
           } finally {
               // The read-only state is restored even when markDirty throws.
               if (readOnlyBuffer) {
                   textBuffer.setReadOnly(true);
               }
           }
       }
   }
   
   /**
    * Returns whether project is enabled for seeded Customizations.
    * 
    * @param project test project 
    * @return a boolean value
    */
   public static boolean isProjectEnabledForSeededCust(Project project) {
       HashStructure hash = project.getProperties();
       boolean isSeededCustomizationsEnabled =
           hash.getBoolean(ADFV_SETTINGS + "/" +
                           ENABLE_SEEDED_CUSTOMIZATIONS);
       return isSeededCustomizationsEnabled;
   }
   
 
   /**
    * Returns whether project is enabled for user Customizations.
    * 
    * @param project test project 
    * @return a boolean value
    */
   public static boolean isProjectEnabledForUserCust(Project project) {
       HashStructure hash = project.getProperties();
       boolean isUserCustomizationsEnabled =
           hash.getInt(ADFV_SETTINGS + "/" +
                        ENABLE_USER_CUSTOMIZATIONS) == 2;
       return isUserCustomizationsEnabled;
   }
   
   /**
    * Returns the tip customization doc name for the base doc name.
    * 
    * @param session  MDSSession
    * @param baseName  base name for which tip customization doc name is returned.
    * @return DocumentName for the tip customization of the doc name 
    */
   public static DocumentName getTipCustDocName (MDSSession session, MOName baseName) {
       CustConfig custConfig;
       DocumentName custDocName = null;
       if( session != null ) {
           custConfig = session.getSessionOptions().getCustConfig();
           
           if( custConfig != null ) {
               // for now assume one sequence only.
               CustClassList ccList = custConfig.getMappings()[0].getCustClassList();
               // For now only look at the last element as its the generic class.
               CustomizationClass cc = ccList.item(ccList.size()-1);
               if( cc instanceof GenericCC ) {
                  // The first value returned by the class becomes the layer value of the tip name.
                  custDocName = CustomizationUtils.createCustDocName(baseName, cc.getName(), cc.getValue(null, null)[0]);  
               }
           }
       }
       return custDocName;
   }
   
  /**
   * Marks the node as non-editable. Text nodes are also made read only.
   * 
   * @param node  Node
   */
  public static void markNodeAsNonEditable(Node node){
      if (node != null) {
        node.getAttributes().set(ElementAttributes.NON_EDITABLE);
        
        if(node instanceof TextNode){
          ((TextNode) node).setReadOnly(true);          
        }
      }
  }
   /**
    * Returns whether jspx is customizable or not based on provider value.
    * Shows an information dialog if project is not enabled for customizations.
    * @param project the project
    * @return true = Enabled for customizations, false  = Not enabled
    */
   
   public static boolean isJSPXCustomizable(Project project) {
     boolean enabled = false;
     
     // Check cached value first.
     Map transientProperties = project.getTransientProperties();
     String cachedEnabled = null;
     // Cache of the decision stored as the string "true" or "false" so the dialog shows at most
     // once per project session.
     if(transientProperties != null) {
       cachedEnabled = (String)transientProperties.get(ADFV_MDS_CUST_ENABLED);
     }
     if(cachedEnabled != null) {
       enabled = cachedEnabled.equals(String.valueOf(true));
     }
     else {
       // Else check if project is enabled for customizations.
       boolean isProjectEnabled =
           IdeUtils.isProjectEnabledForSeededCust(project);
       if(isProjectEnabled) {
         enabled = true;
         // This write assumes the transient property map is not null, although the read above
         // checks for null.
         transientProperties.put(ADFV_MDS_CUST_ENABLED,
              String.valueOf(enabled));
       }
       else {
         transientProperties.put(ADFV_MDS_CUST_ENABLED,
                                 String.valueOf(false));
         final String id =
           "enableADFViewSettingsFor" + project.getShortLabel();

         final String adfMsg = MessageFormat.format(CustRes.get("ADFVIEW_SETTINGS_NOT_SET"), new String[] {project.getShortLabel()});
         MDSDTLogger.log(IdeArb.getString(237) + ": " +adfMsg);
         
         // The dialog runs later on the Swing event thread; the Thread object is used only as a
         // Runnable and is never started.
         Thread message = new Thread() {
             @Override
             public void run() {
                 MessageDialog.optionalInformation(id, null, adfMsg,
                                               CustRes.get("ADFVIEW_SETTINGS_TITLE"),
                                                   "f1_mds_changeadfviewsettings_html");
             }
         };
         // In headless runs no dialog is shown; the message is still logged.
         if(Ide.getIdeArgs().getCreateUI())
           SwingUtilities.invokeLater(message);
       }
     }
     return enabled;
   }
   
   public static boolean isLocatedInTempDir(URL url) {
     
     String tempDir = getTempDirLocation();
     
     // Before findAndStoreTempDirLocation has run, or when it failed, the location is null or
     // empty and every URL counts as outside the temp directory.
     if(url != null && tempDir != null && !tempDir.equals("")) {
       if(url.toString().startsWith(tempDir)) {
         return true;
       }
     }
     return false;
   }
   
   private static String sIdeTempLocation;
   
   public static void findAndStoreTempDirLocation() {
     // Computed once; an empty string marks an unknown location so no later retry happens.
     if(sIdeTempLocation == null) {
       String tempFileLocation = null;
       try {
         URL tempUrl =
           URLFileSystem.createTempFile("oracle.mds.internal.temp", "txt",
                                        null);
         tempFileLocation = tempUrl.toString();
         // The temporary file only serves to learn the directory and is deleted right away.
         URLFileSystem.delete(tempUrl);
       } catch (IOException e) {
         // Location stays unknown and is stored as empty below.
       }
       if(tempFileLocation == null) {
         sIdeTempLocation = "";
       }
       else {
         int fileNameIndex = tempFileLocation.lastIndexOf("/");
         // Keeps the text before the last '/', so ".../tmp/oracle.mds.internal.temp123.txt" gives
         // ".../tmp" without a trailing slash.
         sIdeTempLocation = tempFileLocation.substring(0, fileNameIndex);
       }

     }
   }
   
   private static String getTempDirLocation() {
   
     return sIdeTempLocation;
   }
   
   private static final String ADFV_SETTINGS = 
         "oracle.adfdtinternal.view.rich.setting.ADFViewSettings";
    
   private static final String ENABLE_SEEDED_CUSTOMIZATIONS = 
         "KEY_ENABLE_SEEDED_CUSTOMIZATIONS";
    
   private static final String ENABLE_USER_CUSTOMIZATIONS =
         "KEY_ENABLE_USER_CUSTOMIZATIONS";

   private static final String ADFV_MDS_CUST_ENABLED =
         "AdfViewMDSSettings";
   
   private static final String CUST_LIB_WARNING_INDEX = 
                                          "oracle.mds.custLibrary.warning";
 }
