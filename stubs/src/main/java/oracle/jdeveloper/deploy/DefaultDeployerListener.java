// Stand-in for the host IDE's deployer listener adapter: every callback does nothing.
package oracle.jdeveloper.deploy;

public class DefaultDeployerListener implements DeployerListener {
  public void willPrepare(DeployEvent event) {
  }

  public void prepared(DeployEvent event) throws VetoableDeployException {
  }

  public void willDeploy(DeployEvent event) {
  }

  public void deployed(DeployEvent event) {
  }

  public void willFinish(DeployEvent event) {
  }

  public void finished(DeployEvent event) {
  }

  public void willCancel(DeployEvent event) {
  }

  public void cancelled(DeployEvent event) {
  }
}
