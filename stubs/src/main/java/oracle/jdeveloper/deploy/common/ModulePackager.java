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

  /** The profiles to deploy as modules: those the run's profile depends on, in order. */
  protected Profile[] getProfilesToDeploy(int deploySequenceId, DeployShell shell)
    throws DeployException {
    List<Profile> profiles = new ArrayList<Profile>();
    for (ProfileDependable dependable :
         DeployUtil.getDependables(DeployUtil.getProfile(shell), ProfileDependable.class)) {
      profiles.add(dependable.getProfile());
    }
    return profiles.toArray(new Profile[profiles.size()]);
  }

  /**
   * Deploys each module profile in a run enclosed by this one (default sequence) and adds the
   * archive it wrote to this run's module under the archive's file name.
   */
  @Override
  protected void deployImpl(int deploySequence, DeployShell shell) throws DeployException {
    DeploymentModule module = DeployUtil.getDeploymentModule(shell, DeployUtil.getProfile(shell));
    for (Profile profile : getProfilesToDeploy(deploySequence, shell)) {
      if (profile == null) {
        continue;
      }
      DeployShell moduleShell = new DeployShell(shell, profile, profile.getDataContainer(),
                                                DeploymentConstants.DEFAULT_SEQUENCE);
      Deployer deployer =
        DeploymentManager.newDeployer(DeploymentConstants.DEFAULT_SEQUENCE, moduleShell);
      if (deployer == null) {
        continue;
      }
      deployer.deploy(moduleShell);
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
