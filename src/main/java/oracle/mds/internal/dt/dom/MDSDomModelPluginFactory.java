package oracle.mds.internal.dt.dom;

import java.lang.ref.WeakReference;

import oracle.bali.xml.addin.XMLSourceNode;
import oracle.bali.xml.dom.impl.DomModelPlugin;
import oracle.bali.xml.dom.impl.DomModelPluginContext;
import oracle.bali.xml.dom.impl.DomModelPluginFactory;
import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.ide.model.Project;
import oracle.ide.model.Workspace;
import oracle.mds.config.MDSConfig;
import oracle.mds.config.MDSConfigurationException;
import oracle.mds.config.PConfig;
import oracle.mds.core.MDSSession;
import oracle.mds.dt.resource.ExceptionArb;
import oracle.mds.exception.MDSRuntimeException;
import oracle.mds.internal.dt.IdeUtils;
import oracle.mds.internal.dt.MDSDTLogger;
import oracle.mds.internal.dt.ide.MDSSessionFactory;
import oracle.mds.internal.dt.ide.MONodeMap;
import oracle.mds.internal.dt.persistence.node.NodeMetadataStore;
import oracle.mds.internal.dt.util.NodeMetadataStoreUtil;
import oracle.mds.naming.MOName;
import oracle.mds.naming.ReferenceException;
import oracle.mds.persistence.MetadataStore;

/**
 * This class is responsible for creating DomModelPlugin
 */
public class MDSDomModelPluginFactory extends DomModelPluginFactory {

  /**
   * Constructor of the factory requires the source node and the xml context
   * of the document. If the MDS session cannot be obtained, a default
   * MDS session is used and the plugin is marked read only.
   * 
   * @param sourceNode
   * @param jDevXmlContext
   */
  public MDSDomModelPluginFactory(XMLSourceNode sourceNode, JDevXmlContext jDevXmlContext) throws ReferenceException {
    this.mSourceNode = sourceNode;
    
    // Element 0 holds the MOName, element 1 the metadata path.
    Object[] result = IdeUtils.getMONameAndMetadataPath(jDevXmlContext);
    this.mMOName = (MOName)result[0];
    String metadataPath = (String)result[1];
    
    MDSSessionFactory mdsSessionFactory = MDSSessionFactory.getInstance();
    MDSSession mdsSession = null;
    try
    {
      // If the configured session cannot be obtained, the catch below logs the error, marks the
      // plugin read only, and uses a default session, so the document still opens.
      mdsSession = mdsSessionFactory.getOrCreateMDSSession(jDevXmlContext, true);
    }
    catch (MDSConfigurationException mce)
    {
      Workspace ws = jDevXmlContext.getWorkspace();
      String wsName = null;
      if (ws != null)
        wsName = ws.getURL().toString();
        
      MDSDTLogger.log(ExceptionArb.ERROR_READING_APPCONFIG,
                      wsName,
                      mce);
      // Set before the fallback session exists, so plugins built on the fallback cannot be
      // customized.
      this.mMarkPluginAsReadOnly = true;

      // Documents should still load even if the MDS configuration fails,
      // so fall back to a default session.
      mdsSession = createDefaultMDSSession(jDevXmlContext.getWorkspace(), jDevXmlContext.getProject());
    }

    //create and hold on to a weak referenece to the MDS session that was
    //associated with the plugin.
    this.mWeakReference = new WeakReference(mdsSession);
    // The context is kept so each plugin from createDomModelPlugin can be registered with it in
    // MONodeMap.
    this.mJdevXmlContext = jDevXmlContext;
    
    // Register the document MO name together with the source node URL
    // and the metadata path.
    NodeMetadataStoreUtil.registerMOName(mdsSession, mMOName, sourceNode.getURL(), metadataPath);
  }

  /**
   * Create the dom model plugin and return the instance.
   */
  public DomModelPlugin createDomModelPlugin(DomModelPluginContext context) {
    // The session comes from a weak reference and may be null here if it has already been
    // collected.
    MDSDomModelPlugin lMDSDomModelPlugin = new MDSDomModelPlugin(context,
                                                                 (MDSSession)this.mWeakReference.
                                                                 get(),
                                                                 this.mMOName, 
                                                                 this.mSourceNode, 
                                                                 mJdevXmlContext, 
                                                                 this.mMarkPluginAsReadOnly);
    
    // Put the source node -> plugin map in the singleton MONodeMap instance
    MONodeMap.getInstance().put(mSourceNode,lMDSDomModelPlugin, mJdevXmlContext);
    
    return lMDSDomModelPlugin;
  }
  
  /**
   * Returns the MOName object associated with the current loading document.
   */
  protected MOName getMOName() {
    return this.mMOName;
  }

  /**
   * Returns the mds session held by the weak reference, associated with the loading xml document
   */
  protected MDSSession getMDSSession() { 
    // May return null once the session is no longer strongly held elsewhere.
    return (MDSSession)this.mWeakReference.get();
  }

  /**
   * Returns the xml source node for the document to be loaded.
   */
  protected XMLSourceNode getSourceNode() {
    return this.mSourceNode;
  }

  /**
   * Creates a default MDS session with NodeMetadataStore as backend, used when
   * the MDS configuration provided is invalid.
   *  
   * @param workspace
   * @param project
   */
  private MDSSession createDefaultMDSSession(Workspace workspace, Project project)
  {
    // create Metadata store instance
    MetadataStore nms = new NodeMetadataStore(workspace, project);
    // create PConfig for the store
    PConfig projPConfig = new PConfig(nms);
    // create MDSConfig for the PConfig
    MDSConfig mdsConfig = new MDSConfig(null, projPConfig, null);
    // A failure here has no further fallback and is thrown as an unchecked MDSRuntimeException.
    MDSSessionFactory mdsSessionFactory = MDSSessionFactory.getInstance();
    MDSSession mdsSession = null;
    try
    {
      mdsSession = mdsSessionFactory.createMDSSession(project, mdsConfig);
    }
    catch (MDSConfigurationException mce)
    {
      MDSDTLogger.log(mce.getErrorMessage());
      throw new MDSRuntimeException(mce);
    }
    return mdsSession;
  }
  
  //MOName of the current opened document
  private MOName                     mMOName;

  //Weak Reference for MDSSession
  private WeakReference              mWeakReference;
  
  //Source node for the file.
  private XMLSourceNode              mSourceNode;
  
  /**
   * Xml context of the document, passed to every plugin this factory creates.
   */
  private JDevXmlContext mJdevXmlContext;

  // If this boolean flag is set to true, customizations on the
  // plugin would be prohibited.
  private boolean mMarkPluginAsReadOnly;
}
