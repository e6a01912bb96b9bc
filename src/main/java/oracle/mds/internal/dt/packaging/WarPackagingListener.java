/*
 * Handles the prepared event of a WAR deployment by adjusting web.xml and recording MDS
 * namespaces. For an ADRS deployment it turns on MDS JSP developer mode when the MDS JSP provider
 * is already configured. When the WAR is deployed inside an EAR assembly, it reads the shared
 * MDSDeploymentResultsHolder singleton for several steps: it collects namespaces if a MAR profile
 * was included, warns when JSP integration is needed but seeded customization is off, and on
 * WebSphere or JBoss adds the MDS servlet context listener. Each web.xml change is loaded with
 * WebAppIO, edited, and saved back into the module entry.
 */
package oracle.mds.internal.dt.packaging;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;

import oracle.ide.model.Project;
import oracle.ide.net.URLFileSystem;
import oracle.jdeveloper.deploy.ArchiveEntry;
import oracle.jdeveloper.deploy.DefaultDeployerListener;
import oracle.jdeveloper.deploy.DeployEvent;
import oracle.jdeveloper.deploy.DeployShell;
import oracle.jdeveloper.deploy.DeployUtil;
import oracle.jdeveloper.deploy.DeploymentModule;
import oracle.jdeveloper.deploy.JeeDeploymentConstants;
import oracle.jdeveloper.deploy.VetoableDeployException;
import oracle.jdeveloper.deploy.adrs.AdrsDeployUtil;
import oracle.jdeveloper.deploy.jar.ArchiveDeployer;
import oracle.jdeveloper.deploy.jar.ArchiveProfile;
import oracle.jdeveloper.deploy.meta.PlatformType;
import oracle.jdeveloper.deploy.shell.JeeDeployment;
import oracle.jdeveloper.deploy.war.WarProfile;
import oracle.jdeveloper.xml.j2ee.war.WebApp;
import oracle.jdeveloper.xml.j2ee.war.WebAppIO;
import oracle.mds.dt.MDSDesignTime;
import oracle.mds.dt.resource.PackagingArb;
import oracle.mds.exception.InvalidNamespaceException;
import oracle.mds.internal.dt.ChainedMDSRecognizer;
import oracle.mds.internal.dt.IdeUtils;
import oracle.mds.internal.dt.MDSRecognizer;
import oracle.mds.internal.dt.config.ConfigBuilderUtils;
import oracle.mds.naming.Namespace;

public class WarPackagingListener extends DefaultDeployerListener
{
  public WarPackagingListener()
  {
    super();
  }
    
  public void prepared(DeployEvent event) throws VetoableDeployException
  {
    DeployShell dsh = event.getShell();
    ArchiveProfile prof = (ArchiveProfile) DeployUtil.getProfile(dsh);
    if(AdrsDeployUtil.isAdrs(dsh))
    {
      configureMDSJSPDevMode(prof,dsh);
    }
    
    JeeDeployment deployment = JeeDeployment.getInstance(dsh);
    // True only while the shell runs the EAR assembly sequence. A standalone WAR deployment skips
    // namespace collection, the JSP warning and the listener.
    boolean isWarPartOfEar = dsh.isDeploying(JeeDeploymentConstants.ASSEMBLY_SEQUENCE);
    if(isWarPartOfEar)
    {
      if(MDSDeploymentResultsHolder.getInstance().wasMARProfileIncludedInEAR())
        generateAndStoreNamespacesForWAR((WarProfile)prof,dsh);
      if(MDSDeploymentResultsHolder.getInstance().isMDSJspIntegrationRequired())
      {
        // The project check needs a Project data container. With any other container, no warning
        // is logged even when JSP integration is required.
        if(prof.getDataContainer() instanceof Project)
        {
          Project project = (Project)prof.getDataContainer();
          boolean isSeededCustomization = IdeUtils.isProjectEnabledForSeededCust(project);
          if(!isSeededCustomization)
          {
            String msg = 
              PackagingArb.format(PackagingArb.MAR_WITH_JSP_NO_JSPCONFIG,
                                  new Object[]{project.getShortLabel()});
            dsh.getLogger().warning(msg);
          }
        }
      }
      
      PlatformType platformType = deployment.getPlatform().getType();
      // Only these two platform types get the listener; on other platforms this branch leaves
      // web.xml unchanged.
      if(platformType.equals(PlatformType.WEBSPHERE) || 
         platformType.equals(PlatformType.JBOSS) )
      {
         addMdsServletContextListener(event,dsh);
      }
    }
  }
    
    
  /**
   * Loads WEB-INF/web.xml from the deployer's module, adds the MDS servlet context listener and
   * saves the file back. A WAR with no web.xml entry is left alone. An IOException from loading or
   * saving is logged as SEVERE and not thrown, so the deployment goes on.
   */
  private void addMdsServletContextListener(DeployEvent event,DeployShell dsh)
  {
       ArchiveDeployer deployer = (ArchiveDeployer)event.getDeployer();
       DeploymentModule module = deployer.getDeploymentModule(dsh);
       ArchiveEntry webXmlEntry = module.getEntryByName(WEB_XML_JARLOC);
       if(webXmlEntry != null)
       {
         InputStream webXmlIS = null;
         try
         {
           WebAppIO webAppIO = new WebAppIO();
           webXmlIS = module.openInputStream(webXmlEntry);
           try
           {
             webAppIO.load(webXmlIS);
           }
           finally
           {
             webXmlIS.close();
           }
           WebApp webApp = webAppIO.getWebApp();
           
           // Add o.m.l.w.MdsServletContextListener
           webApp.addListener(MDS_SERVLET_CONTEXT_LISTENER);
           saveWebXml(webAppIO,webXmlEntry,module);
         }
         catch(IOException e)
         {
           String webXmlURL = webXmlEntry.getURL().toString();
           String msg = 
             PackagingArb.format(PackagingArb.FAILED_TO_ADD_MDS_SERVLET_CONTEXT_LISTENER,
                                 new Object[]{webXmlURL,e.getLocalizedMessage()});
           dsh.getLogger().log(Level.SEVERE,msg);
         }
       }
  }
    
  /**
   * Runs for ADRS deployments. When the MDS JSP provider helper is already registered as a context
   * parameter, it asks the builder to add a developer-mode parameter set to true. A missing
   * web.xml entry means nothing happens. An IOException is logged as a warning and does not veto
   * the deployment.
   */
  private void configureMDSJSPDevMode(ArchiveProfile warProfile, DeployShell dsh)
            throws VetoableDeployException
  {
    DeploymentModule warDeplModule = DeployUtil.getDeploymentModule(dsh, warProfile);
    ArchiveEntry webXmlEntry = warDeplModule.getEntryByName(WEB_XML_JARLOC);
    if (webXmlEntry != null)
    {
      String webXmlURL = webXmlEntry.getURL().toString();
      InputStream webXmlIS = null;
      try
      {
        WebAppIO webAppIO = new WebAppIO();
        webXmlIS = warDeplModule.openInputStream(webXmlEntry);
        try
        {
          webAppIO.load(webXmlIS);
        }
        finally
        {
          webXmlIS.close();
        }
        WebApp webApp = webAppIO.getWebApp();
        WebXmlBuilder webXmlBuilder = new WebXmlBuilder(webApp);
        if (webXmlBuilder.isMDSJsProviderConfigured())
        {
          webXmlBuilder.configureMDSJSPDeveloperMode(true);
        }
        // isDirty is true only when the developer-mode parameter was actually added, so an
        // unchanged web.xml is not written back.
        if (webXmlBuilder.isDirty())
        {
          saveWebXml(webAppIO,webXmlEntry,warDeplModule);
        }
      }
      catch (IOException ioEx)
      {
        String msg =
          PackagingArb.format(PackagingArb.FAILED_TO_CONFIGURE_DEVMODE,
                              new Object[]{webXmlURL,ioEx.getLocalizedMessage()});
        dsh.getLogger().warning(msg);
      }
    }
  }    
    
  /**
   * Gathers the namespaces of the WAR's web-content entries and hands them to the results holder.
   * Each qualifying entry is reduced to its package directory, which is mapped to an MDS name and
   * then to a namespace. A namespace is dropped if earlier WARs already reported it or if this WAR
   * already produced it. An entry that yields an invalid namespace is logged at info level and
   * skipped.
   */
  private void generateAndStoreNamespacesForWAR(WarProfile warProfile,
                                                DeployShell dsh)
  {
    // Get the DeploymentModule for the war profile 
    DeploymentModule war = DeployUtil.getDeploymentModule(dsh, warProfile);
    Iterator<ArchiveEntry> warEntries = war.getArchiveEntries();
    MDSDeploymentResultsHolder mdsDeploymentResultsHolder = 
      MDSDeploymentResultsHolder.getInstance();

    // Namespaces already collected from other wars; may be null.
    List<Namespace> existingWARNamespaces = 
      mdsDeploymentResultsHolder.getNamespacesFromWars();
    List<Namespace> warNamespaces = new ArrayList<Namespace>();

    // warEntries will be an Iterator over ArchiveEntry(s) of
    // DeploymentModule if war.
    while (warEntries.hasNext())
    {
      ArchiveEntry warEntry = warEntries.next();
      if (isWebContent(warEntry) == false)
      {
        continue;
      }
      String packageName = getPackageName(warEntry);
      if (packageName == null)
      {
        continue;
      }
      
      try
      {
        // For the entry a/b/c.xml, the package name a/b is turned into an MDS name and then a
        // namespace; an InvalidNamespaceException from this step goes to the catch below.
        String mdsNameOfEntry = 
          MDSMarDeployerHelper.getMDSNameFromArchiveEntryName(packageName);
        Namespace namespaceOfEntry =
          ConfigBuilderUtils.createNamespace(mdsNameOfEntry,true);
        boolean isNewNamespace = true;
        // A null list means no earlier WAR reported namespaces, so only this WAR's own list is
        // used to filter out duplicates.
        if (existingWARNamespaces != null)
        {
          for (Namespace namespace : existingWARNamespaces)
          {
            // Check if this namespaceinContent is in existingWarNamespaces
            if (namespace.equals(namespaceOfEntry) == true)
            {
              isNewNamespace = false;
              break;
            }
          }
        }
        // now to handle the corner case, where the war has two
        // entries that are based on the same namespace.
        if (isNewNamespace)
        {
          for (Namespace namespace : warNamespaces)
          {
            // Check if this namespaceinContent is in warNamespaces
            if (namespace.equals(namespaceOfEntry) == true)
            {
              isNewNamespace = false;
              break;
            }
          }
        }
        
        if (isNewNamespace)
          warNamespaces.add(namespaceOfEntry);
      }
      catch (InvalidNamespaceException e)
      {
        String msg = 
          PackagingArb.format(PackagingArb.DIR_IGNORED_FOR_MAPPING,
                              new Object[]
                              {packageName, e.getErrorMessage()});
        dsh.getLogger().info(msg);
      }
    }

    // Called even when no new namespace was found; in that case the list is empty.
    mdsDeploymentResultsHolder.addNamespacesFromWar(warNamespaces);
  }
    
  /**
   * An entry counts as web content only if it passes three tests in order. Its name must not start
   * with WEB-INF or META-INF, the chained MDS recognizer on the MAR packaging registry must accept
   * its URL and MDS name as MAR-packageable, and the deployer helper must classify its URL as web
   * content. The first test that fails returns false.
   */
  private boolean isWebContent(ArchiveEntry entry)
  {
    String name = entry.getName();
    // Skip entries under the filtered-out directories.
    for (int i = 0; i < PATHS_TO_FILTER_OUT.length; i++)
    {
      // This is a plain prefix test on the entry name, so WEB-INF/web.xml and META-INF/MANIFEST.MF
      // are both excluded.
      if (name.startsWith(PATHS_TO_FILTER_OUT[ i ]))
      {
        return false;
      }
    }
    
    // sanity check to determine whether this archive entry would
    // have been included in a mar package profile while packaging (compiling)
    // the mar file.
    MDSRecognizer mdsRecognizer = 
      new ChainedMDSRecognizer(MDSDesignTime.getInstance().getMarPackagingRegistry());
    if (mdsRecognizer.isMarPackageable(entry.getURL(), 
                       MDSMarDeployerHelper.getMDSNameFromArchiveEntryName(entry.getName())) == false)
    {
      return false;
    }

    return MDSMarDeployerHelper.getInstance().isWebContent(entry.getURL());
  }
  
  /**
   * A directory entry is its own package, so its full name is returned. For a file, everything
   * before the last slash is kept: a/b/c.xml gives a/b, and a name with no slash, such as c.xml,
   * gives /.
   */
  private String getPackageName(ArchiveEntry entry)
  {
    boolean isDir = URLFileSystem.isDirectoryPath(entry.getURL());
    if (isDir == true)
    {
      return entry.getName(); // parse nothing directories are packages
    }

    String resourceName = entry.getName();

    int startOfLastChunk = resourceName.lastIndexOf("/");
    if (startOfLastChunk == -1)
    {
      // No package name, we are at the root
      return "/";
    }
    else
    {
      return resourceName.substring(0, startOfLastChunk);
    }
  }

  /**
   * Open and save errors reach the caller, and so does a failure to close after the save; after a
   * failed save, the close in the finally block ignores its own failure.
   */
  private void saveWebXml(WebAppIO webAppIO, ArchiveEntry webXmlEntry,
                      DeploymentModule warDeplModule) throws IOException
  {
    OutputStream webXmlOS = null;
    try
    {
      webXmlOS = warDeplModule.openOutputStream(webXmlEntry);
      webAppIO.save(webXmlOS);
      webXmlOS.close();
    }
    finally
    {
      if (webXmlOS != null)
      {
        try
        {
          webXmlOS.close();
        }
        catch (IOException ioEx)
        {
        }
      }
    }
  }
    
  /**
   * WEB_XML_JARLOC, WEB-INF/web.xml, is the entry name looked up in the deployment module. The
   * listener class name is written into web.xml only as text.
   */
  private static final String WEB_INF_DIR = "WEB-INF";
  private static final String WEB_XML_JARLOC = WEB_INF_DIR + "/web.xml";
  private static final String META_INF_PATH = "META-INF";
  private static final String[] PATHS_TO_FILTER_OUT = { WEB_INF_DIR, META_INF_PATH };
  private static final String MDS_SERVLET_CONTEXT_LISTENER = 
               "oracle.mds.lcm.webapp.MdsServletContextListener";
    

}
