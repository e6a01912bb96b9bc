package oracle.mds.dt.packaging;

import oracle.jdeveloper.deploy.DeploymentManager;

/**
 * This interface defines the deployer sequence constants for MDS packaging.
 */
public interface MDSDeploymentConstants
{
  /**
   * Deployer sequence id for the mds ear module packager.
   */
  static final int MDS_EAR_MODULE_PACKAGER =
    DeploymentManager.getDeploymentSequenceId("Deployment.MDS_EAR_MODULE_PACKAGER");
}
