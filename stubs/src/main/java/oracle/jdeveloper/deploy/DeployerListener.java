// Stand-in for the host IDE's deployer listener: told about each step of a deployer's run.
package oracle.jdeveloper.deploy;

public interface DeployerListener {
  /** Before the deployer prepares its module. */
  void willPrepare(DeployEvent event);

  /** The module is prepared (built) and may still be changed; a veto stops the deployment. */
  void prepared(DeployEvent event) throws VetoableDeployException;

  /** Before the deployer writes its result. */
  void willDeploy(DeployEvent event);

  /** The result is written. */
  void deployed(DeployEvent event);

  void willFinish(DeployEvent event);

  void finished(DeployEvent event);

  void willCancel(DeployEvent event);

  void cancelled(DeployEvent event);
}
