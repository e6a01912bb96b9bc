// Stand-in for the host IDE's Java EE deployment sequence ids.
package oracle.jdeveloper.deploy;

public interface JeeDeploymentConstants {
  /** The sequence that assembles an application archive (EAR) from its modules. */
  int ASSEMBLY_SEQUENCE = DeploymentManager.getDeploymentSequenceId("Deployment.ASSEMBLY_SEQUENCE");
}
