// Stand-in for the host IDE's helpers for deployments to the running server (ADRS).
package oracle.jdeveloper.deploy.adrs;

import oracle.jdeveloper.deploy.DeployShell;

public final class AdrsDeployUtil {
  private AdrsDeployUtil() {
  }

  /** True when the run (or a run enclosing it) deploys to the running server. */
  public static boolean isAdrs(DeployShell shell) {
    return shell != null && shell.isAdrs();
  }
}
