// Stand-in for the host IDE's deployment event: the run, the deployer and the sequence it performs.
package oracle.jdeveloper.deploy;

public class DeployEvent {
  private final DeployShell mShell;
  private final Deployer mDeployer;
  private final int mCurrentSequence;

  public DeployEvent(DeployShell shell, Deployer deployer, int currentSequence) {
    mShell = shell;
    mDeployer = deployer;
    mCurrentSequence = currentSequence;
  }

  public DeployShell getShell() {
    return mShell;
  }

  public Deployer getDeployer() {
    return mDeployer;
  }

  public int getCurrentSequence() {
    return mCurrentSequence;
  }
}
