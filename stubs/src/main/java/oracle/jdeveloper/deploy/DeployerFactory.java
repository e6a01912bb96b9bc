// Stand-in for the host IDE's deployer factory: makes the deployer of one sequence of a run.
package oracle.jdeveloper.deploy;

public interface DeployerFactory {
  /** The deployer for the sequence, or null when this factory has none for it. */
  Deployer newDeployer(int deploySequence, DeployShell shell);
}
