// Stand-in for the host IDE's module packager: deploys the profiles an application profile depends on and adds their archives to it.
package oracle.jdeveloper.deploy.common;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import oracle.jdeveloper.deploy.ArchiveEntry;
import oracle.jdeveloper.deploy.DeployException;
import oracle.jdeveloper.deploy.DeployShell;
import oracle.jdeveloper.deploy.DeployUtil;
import oracle.jdeveloper.deploy.Deployer;
import oracle.jdeveloper.deploy.DeploymentConstants;
import oracle.jdeveloper.deploy.DeploymentManager;
import oracle.jdeveloper.deploy.DeploymentModule;
import oracle.jdeveloper.deploy.dt.Profile;
import oracle.jdeveloper.deploy.jar.ArchiveProfile;

public class ModulePackager extends Deployer {
  public ModulePackager(int deploySequence, DeployShell shell) {
    super(deploySequence);
  }

  /**
   * The profiles of the application run, in the order they are deployed: those the run's profile
   * depends on, then the run's profile itself (which is not deployed as a module: the
   * APPLICATION_ASSEMBLER step writes it).
   */
  protected Profile[] getProfilesToDeploy(int deploySequenceId, DeployShell shell)
    throws DeployException {
    List<Profile> profiles = new ArrayList<Profile>();
    Profile application = DeployUtil.getProfile(shell);
    for (ProfileDependable dependable :
         DeployUtil.getDependables(application, ProfileDependable.class)) {
      profiles.add(dependable.getProfile());
    }
    profiles.add(application);
    return profiles.toArray(new Profile[profiles.size()]);
  }

  /**
   * Deploys each module profile in a run enclosed by this one (default sequence, with its
   * listeners, see DeploymentManager.deploy(DeployShell)) and adds the archive it wrote to this
   * run's module under the archive's file name.
   */
  @Override
  protected void deployImpl(int deploySequence, DeployShell shell) throws DeployException {
    Profile application = DeployUtil.getProfile(shell);
    DeploymentModule module = DeployUtil.getDeploymentModule(shell, application);
    for (Profile profile : getProfilesToDeploy(deploySequence, shell)) {
      if (profile == null || profile == application) {
        continue;
      }
      DeployShell moduleShell = new DeployShell(shell, profile, profile.getDataContainer(),
                                                DeploymentConstants.DEFAULT_SEQUENCE);
      if (!DeploymentManager.deploy(moduleShell)) {
        continue;
      }
      if (profile instanceof ArchiveProfile) {
        URL archiveURL = ((ArchiveProfile) profile).getJarURL();
        if (archiveURL != null) {
          String name = new File(archiveURL.getPath()).getName();
          module.addContents(new ArchiveEntry(name, archiveURL));
        }
      }
    }
  }
}
