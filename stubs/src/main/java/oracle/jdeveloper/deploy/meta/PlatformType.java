// Stand-in for the host IDE's kinds of target application server.
package oracle.jdeveloper.deploy.meta;

public enum PlatformType {
  // the host's own default server
  DEFAULT,
  WEBSPHERE,
  JBOSS
}
