/*
 * Supplies deployers by deployment sequence. The standard module-packager phase returns a
 * DynamicDeployer constructed with the MDS EAR packager sequence, and that sequence returns an
 * EarModulePackager.
 */
package oracle.mds.internal.dt.packaging;

import oracle.jdeveloper.deploy.DeployShell;
import oracle.jdeveloper.deploy.Deployer;
import oracle.jdeveloper.deploy.DeployerFactory;
import oracle.jdeveloper.deploy.JeeDeploymentConstants;
import oracle.jdeveloper.deploy.common.DynamicDeployer;
import oracle.mds.dt.packaging.MDSDeploymentConstants;

/*
 *Creates deployers at various phases of deployment.
 */
public class MDSEarDeployerFactory implements DeployerFactory {
    public MDSEarDeployerFactory() {
    }

    public Deployer newDeployer(int deploySequence, DeployShell sh) {
        if (deploySequence == JeeDeploymentConstants.MODULE_PACKAGER) {
            return new DynamicDeployer(MDSDeploymentConstants.MDS_EAR_MODULE_PACKAGER);
        }
        if (deploySequence == MDSDeploymentConstants.MDS_EAR_MODULE_PACKAGER) {
            return new EarModulePackager(deploySequence, sh);
        }
        // Any other sequence gets no deployer from this factory.
        return null;
    }
}
