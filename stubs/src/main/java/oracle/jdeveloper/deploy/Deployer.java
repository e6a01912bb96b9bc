// Stand-in for the host IDE's deployer: performs one sequence of a deployment run.
package oracle.jdeveloper.deploy;

public abstract class Deployer {
  private final int mDeploySequence;

  protected Deployer(int deploySequence) {
    mDeploySequence = deploySequence;
  }

  /** Performs this deployer's sequence for the run. */
  public void deploy(DeployShell shell) throws DeployException {
    deployImpl(mDeploySequence, shell);
  }

  protected abstract void deployImpl(int deploySequence, DeployShell shell) throws DeployException;
}
