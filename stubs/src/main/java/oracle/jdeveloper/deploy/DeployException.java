// Stand-in for the host IDE's deployment failure.
package oracle.jdeveloper.deploy;

public class DeployException extends Exception {
  public DeployException() {
  }

  public DeployException(String message) {
    super(message);
  }

  public DeployException(Throwable cause) {
    super(cause);
  }

  public DeployException(String message, Throwable cause) {
    super(message, cause);
  }
}
