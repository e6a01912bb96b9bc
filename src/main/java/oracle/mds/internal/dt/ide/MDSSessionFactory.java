package oracle.mds.internal.dt.ide;

import java.util.HashMap;

import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.ide.Ide;
import oracle.ide.model.Project;
import oracle.ide.model.Workspace;
import oracle.mds.config.CustConfig;
import oracle.mds.config.MDSConfig;
import oracle.mds.config.MDSConfigurationException;
import oracle.mds.config.PConfig;
import oracle.mds.core.IsolationLevel;
import oracle.mds.core.MDSInstance;
import oracle.mds.core.MDSSession;
import oracle.mds.core.SessionOptions;
import oracle.mds.dt.MDSDesignTime;
import oracle.mds.internal.dt.MDSDesignTimeImpl;
import oracle.mds.internal.dt.persistence.node.NodeMetadataStore;
import oracle.mds.persistence.MetadataStore;

/**
 * Utility class to create and manage MDS sessions based on different options
 * and parameters.
 *
 */
public final class MDSSessionFactory 
{

  /**
   * Lazily created, process-wide singleton; the maps below are static and shared by every caller.
   */
  public static synchronized MDSSessionFactory getInstance() 
  {
    if (sInstance == null) 
    {
      sInstance = new MDSSessionFactory();
    }
    return sInstance;
  }


  /**
   * Retrieves an existing MDSSession for a particular context
   * Creates a new session if one does not exist, for the project being
   * referenced
   *
   * @param jdevXmlContext the jdevXmlContext
   * @param configureCustomizations whether or not customizations should be included                                               
   * @return MDSSession 
   * @throws MDSConfigurationException
   */
    public MDSSession getOrCreateMDSSession(JDevXmlContext jdevXmlContext,
                            boolean configureCustomizations)
    throws MDSConfigurationException {
        return getOrCreateMDSSession(jdevXmlContext.getWorkspace(),
                                     jdevXmlContext.getProject(),
                                     configureCustomizations);
    }

    /**
     * Retrieves an existing MDSSession for a particular context
     * Creates a new session if one does not exist, for the project being
     * referenced
     *
     * @param workspace 
     * @param project
     * @param configureCustomizations whether or not customizations should be included                                               
     * @return MDSSession 
     * @throws MDSConfigurationException
     */
    public MDSSession getOrCreateMDSSession(Workspace workspace,
                                            Project project,
                                            boolean configureCustomizations)
    throws MDSConfigurationException 
    {
        // Initialize the active workspace / project if needed, and required
        if (project == null) 
        {
             project = Ide.getActiveProject();
        }
        
        MDSSession mdsSession = null;
        
        // If the MDS session is not already established
        mdsSession = sProjToSessionMap.get(project);
        if (mdsSession == null) 
        {
            if (workspace == null ) 
            {
               workspace = Ide.getActiveWorkspace();
            }
            // Create a node based metadata store for the project
            MetadataStore nms = new NodeMetadataStore(workspace, project);

            // Then, create the metadata store configuration object from the store
            PConfig projPConfig = new PConfig(nms);

            // Then, create the configuration object (MDSConfig)
            MDSDesignTimeImpl mdsdt = (MDSDesignTimeImpl) MDSDesignTime.getInstance();
            MDSConfig mdsConfig = mdsdt.getMDSConfig(workspace, projPConfig, configureCustomizations);

            // Finally, create the mds session using that configuration object
            mdsSession = createMDSSession(project, mdsConfig);
        }
        return mdsSession;
    }

  /**
   * Retrieves an already created mds session
   *
   * @param project
   *
   * @return MDSSession
   */
    public MDSSession getMDSSession(Project project) 
    {
        return sProjToSessionMap.get(project);
    }

  /**
   * Releases the mds instance created for the project
   *
   * @param project
   */
    public void releaseMDSInstance(Project project) 
    {
        // The instance name and the session are removed together, and only when an instance was
        // recorded for the project. A session stored without an instance name therefore stays in
        // the map.
        String instName = sProjToInstNameMap.get(project);
        if (instName != null) 
        {
            // Release the MDS Instance
            oracle.mds.core.MDSInstance.releaseInstance(instName);
            sProjToInstNameMap.remove(project);
            sProjToSessionMap.remove(project);
        }
        
    }

    // Creates a new MDS Session with the given configuration
    public MDSSession createMDSSession(Project project, MDSConfig mdsConfig) 
    throws MDSConfigurationException 
    {
        // Set up a mds instance name
        String mdsInstName = getMDSInstanceName(project);

        // Create a new MDSConfig with a null BConfig
        MDSConfig newMDSConfig = new MDSConfig(mdsConfig.getTypeConfig(), mdsConfig.getPConfig(), 
                                               null, mdsConfig.getFileTypeConfig());

        // Create the mds instance from the configuration object
        MDSInstance mdsInstance = MDSInstance.getOrCreateInstance(mdsInstName, newMDSConfig, true);
        sProjToInstNameMap.put(project, mdsInstName);

        // Create an mds session from that mds instance
        MDSSession mdsSession = mdsInstance.createSession(new SessionOptions(
                                                            IsolationLevel.READ_COMMITTED,
                                                            null,
                                                            mdsConfig.getCustConfig()), null);

        sProjToSessionMap.put(project, mdsSession);
        return mdsSession;
    }

  /**
   * Helper method to 
   * Create an mds session from the existing mds instance of the project, 
   * using the specified customization configuration
   *
   * @param    project the project whose mds instance is used
   * @param    custConfig the customization configuration
   */
    public MDSSession createMDSSession(Project project, CustConfig custConfig) 
    {
        String mdsInstName = getMDSInstanceName(project);
        MDSInstance mdsInstance = MDSInstance.getInstance(mdsInstName);

        // Create an mds session from that mds instance,
        // using the customization layers as is
        MDSSession mdsSession = mdsInstance.createSession(new SessionOptions(
                                                            IsolationLevel.READ_COMMITTED,
                                                            null,
                                                            custConfig), null);
        sProjToSessionMap.put(project, mdsSession);
        return mdsSession;
    }

    /**
     * The instance name is the project's long label with every '/' turned into '\'. For example,
     * "app/Proj.jpr" becomes "app\Proj.jpr".
     */
    private String getMDSInstanceName(Project project) 
    {
        // Set up a mds instance name
        String mdsInstName = project.getLongLabel();
        mdsInstName = mdsInstName.replace('/', '\\');
        return mdsInstName;
    }

    private MDSSessionFactory() {}

    private static HashMap<Project, String> sProjToInstNameMap = new HashMap<Project, String>();
    private static HashMap<Project, MDSSession> sProjToSessionMap = new HashMap<Project, MDSSession>();
    private static MDSSessionFactory sInstance;
}
