// Stand-in for the host IDE's deployment veto: thrown by a deployer listener to stop a deployment.
package oracle.jdeveloper.deploy;

public class VetoableDeployException extends DeployException {
  public VetoableDeployException(String message) {
    super(message);
  }

  public VetoableDeployException(String message, Throwable cause) {
    super(message, cause);
  }
}
