/*
 * Supplies an MDSMarDeployer only for the default deploy sequence and returns null for every other
 * sequence, so nothing is deployed there.
 */
package oracle.mds.internal.dt.packaging;

import oracle.jdeveloper.deploy.DeployShell;
import oracle.jdeveloper.deploy.Deployer;
import oracle.jdeveloper.deploy.DeployerFactory;
import oracle.jdeveloper.deploy.DeploymentConstants;

public class MDSMarDeployerFactory implements DeployerFactory {
    public Deployer newDeployer(int deploySequence, DeployShell sh) {
        if (deploySequence == DeploymentConstants.DEFAULT_SEQUENCE)
            return new MDSMarDeployer(deploySequence, sh);

        return null;
    }
}
