package oracle.mds.internal.dt.packaging;

import java.net.URL;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import oracle.ide.model.Project;
import oracle.ide.model.Workspace;
import oracle.jdeveloper.deploy.DeployShell;
import oracle.mds.config.MDSConfigurationException;
import oracle.mds.dt.packaging.ExtendedMARPlugIn;
import oracle.mds.dt.packaging.MarEntry;
import oracle.mds.internal.dt.IdeUtils;
import oracle.mds.internal.dt.config.ConfigFileWriter;
import oracle.mds.internal.dt.config.MSUsagesConfigBuilder;
import oracle.mds.internal.dt.config.PConfigBuilderImpl;

/**
 * Plugin that generates a default mar if used for ADF based customizations.
 */
public class DefaultMarPlugIn extends ExtendedMARPlugIn {

  public boolean isDefaultMARRequired(DeployShell dsh) {
    // Setting this system property to "true" turns the plug-in off regardless of project or
    // adf-config.xml settings.
    boolean disablePlugIn = Boolean.getBoolean("oracle.mds.dt.internal.DisableDefaultMarPlugIn");         
    if(disablePlugIn)
      return false;
    
    Workspace ws = dsh.getContext().getWorkspace();
    // A default MAR is needed when any project enables user customizations or adf-config.xml names
    // a deployment target store.
    return isADFvMDSCustSettingEnabled(ws) || isDeployTargetMSUConfigured(ws);
  }
  
  public List<MarEntry> getAdditionalDocumentsToInclude(DeployShell dsh,
                                                        List<MarEntry> marArchiveDocs)
  {
    return Collections.emptyList();
  }

  /**
   * Checks if 'ADF User Customizations JPX Path & Extension' setting of any project is set.
   * 
   * @param ws - The Workspace whose projects are checked
   * @return boolean - boolean represents the existence of 'ADF User Customizations JPX Path & Extension'
   */
  private boolean isADFvMDSCustSettingEnabled(Workspace ws) {
    Iterator<Project> iter = ws.projects().iterator();
    while (iter.hasNext())
    {
      Project proj = iter.next();
      if(IdeUtils.isProjectEnabledForUserCust(proj))
      {
        return true;
      }
    }
    return false;
  }
  
  /**
   * Checks if a deployment target metadata store usage is configured in
   * the adf-config.xml for the application.
   * 
   * @param ws - The Workspace to check
   * @return boolean - true if a deployment target metadata store usage is configured
   */
  private boolean isDeployTargetMSUConfigured(Workspace ws)
  {
    URL configURL = IdeUtils.getApplicationAdfConfig(ws);
    if(configURL == null)
    {
      return false;
    }
    try
    {      
      // The adf-config.xml is parsed on every call; a missing builder or usage at any level means
      // no deployment target is configured.
      ConfigFileWriter config = new ConfigFileWriter(configURL);   
      PConfigBuilderImpl pcb = (PConfigBuilderImpl)config.getPConfigBuilder();
      if(pcb == null)
        return false;
  
      MSUsagesConfigBuilder msb = pcb.getMSUsagesConfigBuilder();
      if(msb == null)
        return false;
  
      String deplTgt = msb.getDeployTargetMetadataStoreUsage();
      return (deplTgt != null);  
    }
    catch(MDSConfigurationException configEx)
    {
      // An unreadable adf-config.xml counts as no deployment target configured, so deployment
      // continues without a default MAR.
      return false;
    }    
  }
}
