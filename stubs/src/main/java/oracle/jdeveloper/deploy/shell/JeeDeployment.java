// Stand-in for the host IDE's Java EE deployment of a run: the target platform (the host's default server unless set).
package oracle.jdeveloper.deploy.shell;

import java.util.Map;
import java.util.WeakHashMap;

import oracle.jdeveloper.deploy.DeployShell;
import oracle.jdeveloper.deploy.meta.Platform;
import oracle.jdeveloper.deploy.meta.PlatformType;

public class JeeDeployment {
  private static final Map<DeployShell, JeeDeployment> sInstances =
    new WeakHashMap<DeployShell, JeeDeployment>();

  private Platform mPlatform = new Platform(PlatformType.DEFAULT);

  private JeeDeployment() {
  }

  /** The deployment of the run, shared with the runs it encloses (that of the outermost run). */
  public static JeeDeployment getInstance(DeployShell shell) {
    DeployShell root = shell;
    while (root.getParent() != null) {
      root = root.getParent();
    }
    synchronized (sInstances) {
      JeeDeployment deployment = sInstances.get(root);
      if (deployment == null) {
        deployment = new JeeDeployment();
        sInstances.put(root, deployment);
      }
      return deployment;
    }
  }

  public Platform getPlatform() {
    return mPlatform;
  }

  public void setPlatform(Platform platform) {
    mPlatform = platform;
  }
}
