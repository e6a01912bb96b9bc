// Stand-in for the host IDE's deployment add-in: started by the host after the plain add-ins.
package oracle.jdeveloper.deploy;

public interface DeployAddin {
  /** Called once by the host at start-up to register factories, listeners and selectors. */
  void startup();
}
