// Stand-in for the host IDE's Java EE deployment sequence ids.
package oracle.jdeveloper.deploy;

public interface JeeDeploymentConstants extends DeploymentConstants {
  /** The sequence that assembles an application archive (EAR) from its modules. */
  int ASSEMBLY_SEQUENCE = DeploymentManager.getDeploymentSequenceId("Deployment.ASSEMBLY_SEQUENCE");

  /** The step of an application run that deploys the modules (MAR, WAR, ...) of the EAR profile. */
  int MODULE_PACKAGER = DeploymentManager.getDeploymentSequenceId("Deployment.MODULE_PACKAGER");

  /** The step of an application run that writes the EAR itself. */
  int APPLICATION_ASSEMBLER =
    DeploymentManager.getDeploymentSequenceId("Deployment.APPLICATION_ASSEMBLER");
}
