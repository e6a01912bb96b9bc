// Stand-in for the host IDE's dynamic deployer: performs another sequence, whose deployer the profile's factories make.
package oracle.jdeveloper.deploy.common;

import oracle.jdeveloper.deploy.DeployException;
import oracle.jdeveloper.deploy.DeployShell;
import oracle.jdeveloper.deploy.Deployer;
import oracle.jdeveloper.deploy.DeploymentManager;

public class DynamicDeployer extends Deployer {
  /** @param dynamicSequence the sequence to perform in place of the one this deployer was made for */
  public DynamicDeployer(int dynamicSequence) {
    super(dynamicSequence);
  }

  @Override
  protected void deployImpl(int deploySequence, DeployShell shell) throws DeployException {
    Deployer deployer = DeploymentManager.newDeployer(deploySequence, shell);
    if (deployer != null) {
      deployer.deploy(shell);
    }
  }
}
