/*
 * Static helpers for MAR packaging: one finds the MAR profile that a deploy shell's EAR profile
 * depends on, and the other builds the default ADRS write directory path under the IDE system
 * directory for oracle.mds.dt.
 */
package oracle.mds.internal.dt.packaging;

import java.io.File;
import java.net.URL;

import oracle.ide.ExtensionRegistry;
import oracle.ide.model.Workspace;
import oracle.ide.net.URLFileSystem;
import oracle.jdeveloper.adrs.AdrsWorkspaceProperties;
import oracle.jdeveloper.deploy.DeployShell;
import oracle.jdeveloper.deploy.DeployUtil;
import oracle.jdeveloper.deploy.common.ProfileDependable;
import oracle.jdeveloper.deploy.ear.EarProfile;
import oracle.jdeveloper.deploy.jar.ArchiveProfile;
import oracle.jdeveloper.deploy.mar.MetadataProfile;

final class PackagingUtils
{
  public static MetadataProfile getMarProfile(DeployShell dsh)
  {
    MetadataProfile marProfile = null;
    ArchiveProfile prof = 
      (ArchiveProfile) DeployUtil.getProfile(dsh);
    // Only an EAR profile is searched. Any other profile, or an EAR with no MetadataProfile
    // dependable, gives null. When more than one dependable qualifies, the first one in the array
    // is used.
    if (prof instanceof EarProfile)
    {
      ProfileDependable[] profileDependables = 
        DeployUtil.getDependables(prof, 
                                                       ProfileDependable.class);
      for(ProfileDependable dep : profileDependables)
        if (dep.getProfile() instanceof MetadataProfile)
        {
          marProfile = (MetadataProfile)dep.getProfile();
          // found the mar profile. assumes only one MarProfile per Ear flow.
          break;
        }
    }
    return marProfile;
  }

  public static String getDefaultADRSWriteDir(Workspace ws,String marProfileName)
  {
    String appName =
      new AdrsWorkspaceProperties(ws).getRuntimeApplicationName();

    URL mdsdtSysDir =
      ExtensionRegistry.getExtensionRegistry().getSystemDirectory("oracle.mds.dt");

    // "<system dir>/oracle.mds.dt/adrs/appName/marprofname/mds_adrs_writedir"
    StringBuffer buf = new StringBuffer(100);
    // If the system directory resolves to /sys/oracle.mds.dt, the runtime application name is app
    // and the profile is mar1, then on a Unix-style system the result is
    // /sys/oracle.mds.dt/adrs/app/mar1/mds_adrs_writedir.
    buf.append(URLFileSystem.getPlatformPathName(mdsdtSysDir))
       .append(File.separatorChar)
       .append("adrs").append(File.separatorChar)
       .append(appName).append(File.separatorChar)
       .append(marProfileName).append(File.separatorChar)
       .append("mds_adrs_writedir");
    return buf.toString();
  }
  
  private PackagingUtils()
  {
  }
}
