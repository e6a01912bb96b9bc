// Stand-in for the host IDE's deployment sequence ids common to every profile kind.
package oracle.jdeveloper.deploy;

public interface DeploymentConstants {
  /** The sequence that builds and writes a profile's own archive. */
  int DEFAULT_SEQUENCE = DeploymentManager.getDeploymentSequenceId("Deployment.DEFAULT_SEQUENCE");
}
