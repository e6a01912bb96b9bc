// Stand-in for the host IDE's deployer listener condition: decides which events a listener gets.
package oracle.jdeveloper.deploy;

public interface ListenerCondition {
  boolean shouldFire(DeployEvent event);
}
